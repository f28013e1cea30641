/*
 * Contract for stored settings toggles, the play count and a ranked high-score table.
 */
package com.jaltaro.memoryselect.preferences

interface Preference {
    fun resetHighScores()
    fun toggleAnimateBackground()
    fun toggleDarkMode()
    fun getShouldAnimateBackground(): Boolean
    fun getDarkModeOn(): Boolean
    fun getHighScore(position: Int): Int
    fun getTotalPlays(): Int
    fun saveScoreIfNewHigh(score: Int)
}
