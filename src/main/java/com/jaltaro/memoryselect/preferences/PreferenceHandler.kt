/*
 * Stores settings, the play count and a three-place high-score table in one private
 * SharedPreferences file, with all keys read from string resources. Boolean settings default to
 * true when unset. Toggling background animation also calls the listener, so a running animation
 * starts or stops at once. Scores stay sorted best first: a new score goes into the first place it
 * ties or beats, and lower scores move down one place.
 */
package com.jaltaro.memoryselect.preferences

import android.app.Activity
import android.content.Context
import android.content.SharedPreferences
import com.jaltaro.memoryselect.Controller
import com.jaltaro.memoryselect.R
import com.jaltaro.memoryselect.Utility
import com.jaltaro.memoryselect.graphics.BackgroundAnimationStartedListener

class PreferenceHandler (context: Context,
                         private val backgroundAnimationListener: BackgroundAnimationStartedListener)
    : Preference {
    private val sharedPref: SharedPreferences =
        context.getSharedPreferences(context.getString(R.string.preference_key), Context.MODE_PRIVATE)
    /**
     * Ordered best first: array index 0 holds place 1.
     */
    private val scoreKeys = arrayOf(
        context.getString(R.string.score_key_1),
        context.getString(R.string.score_key_2),
        context.getString(R.string.score_key_3)
    )
    private val playsKey = context.getString(R.string.plays_key)
    private val animateBackgroundKey = context.getString(R.string.animate_background_key)
    private val darkModeKey = context.getString(R.string.dark_mode_key)

    override fun resetHighScores() {
        val editor = sharedPref.edit()
        for (scoreKey in scoreKeys) {
            editor.putInt(scoreKey, 0)
        }
        editor.apply()
    }

    override fun toggleAnimateBackground() {
        // toggleBooleanValue returns the stored new state, which decides whether the listener
        // starts or stops.
        val currentState = toggleBooleanValue(animateBackgroundKey)
        if (currentState) backgroundAnimationListener.onAnimationStart()
        else backgroundAnimationListener.onAnimationStop()
    }

    override fun toggleDarkMode() {
        toggleBooleanValue(darkModeKey) // Just toggle it.
    }

    override fun getShouldAnimateBackground(): Boolean {
        return sharedPref.getBoolean(animateBackgroundKey, true)
    }

    override fun getDarkModeOn(): Boolean {
        return sharedPref.getBoolean(darkModeKey, true)
    }

    private fun toggleBooleanValue(key: String): Boolean {
        // The default true matches the getters, so the first toggle of an unset key stores false.
        val currentValue = sharedPref.getBoolean(key, true)
        val newValue = !currentValue
        val editor = sharedPref.edit()
        editor.putBoolean(key, newValue)
        editor.apply()
        return newValue
    }

    private fun changeColorsGlobally(contrastMode: Boolean, context: Activity, controller: Controller) {
        // Contrast mode passes fixed color resource ids, and the other branch passes theme
        // attribute ids.
        if (contrastMode) {
            Utility.setAllTextColor(context, R.color.contrast_text)
            Utility.setScoreTextColor(context, R.color.contrast_score_text)
            Utility.setAllIconTintColor(controller.allButtons, R.color.contrast_icon)
        }
        else {
            Utility.setAllTextColor(context, R.attr.text_color)
            Utility.setScoreTextColor(context, R.attr.score_text_color)
            Utility.setAllIconTintColor(controller.allButtons, R.attr.icon_color)
        }
    }

    override fun getHighScore(position: Int): Int {
        // Positions are one-based, from 1 to 3.
        if (1 > position
            || scoreKeys.size < position) {
            throw IllegalArgumentException("Score position $position must be " +
                    "within range (1..${scoreKeys.size})")
        }
        return sharedPref.getInt(scoreKeys[position - 1], 0)
    }

    override fun getTotalPlays(): Int {
        return sharedPref.getInt(playsKey, 0)
    }

    override fun saveScoreIfNewHigh(score: Int) {
        // Scores are checked from the best down, so only the first place the score reaches is
        // used. For example, with stored scores 50, 30, 10, a score of 30 lands at i = 1, which is
        // place 2. A score below all three saves nothing.
        for ((i, scoreKey) in scoreKeys.withIndex()) {
            val currentHigh = sharedPref.getInt(scoreKey, 0)
            // A tie ranks above the existing equal score and pushes it down.
            if (score >= currentHigh) {
                saveScoreAndShift(score, i + 1)
                return
            }
        }
    }

    private fun saveScoreAndShift(newScore: Int, position: Int) {
        if (1 > position
            || scoreKeys.size < position) {
            throw IllegalArgumentException("Score position $position must be " +
                    "within range (1..${scoreKeys.size})")
        }

        // All the writes go into one editor, and apply stores them together.
        val editor = sharedPref.edit().apply {
            // Each read goes through getHighScore and sees the committed values, not the pending
            // edits, so key i gets the old value of key i - 1. With 50, 30, 10 and a new 30 at
            // place 2: key 2 becomes 30, then key 1 becomes 30, giving 50, 30, 30. The lowest
            // score drops off.
            for (i in scoreKeys.size - 1 downTo position) {
                putInt(scoreKeys[i], getHighScore(i))
            }
            putInt(scoreKeys[position - 1], newScore)
        }
        editor.apply()
    }

    fun startedNew() {
        // Adds one to the stored play count. This method is not on the Preference interface, so
        // callers need a PreferenceHandler to reach it.
        val currentPlays = sharedPref.getInt(playsKey, 0)
        val editor = sharedPref.edit().apply {
            putInt(playsKey, currentPlays + 1)
        }
        editor.apply()
    }

}
