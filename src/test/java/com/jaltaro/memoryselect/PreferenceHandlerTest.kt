/*
 * Checks the three-place high-score table reached through a launched activity's preference: saving
 * a score slots it into place, the lowest entry drops off, and reading a place outside 1 to 3 is
 * refused.
 */
package com.jaltaro.memoryselect

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PreferenceHandlerTest {

    @Test
    fun newScoreGoesAboveFirstScoreItEqualsOrBeatsAndBadPositionIsRefused() {
        val preference = launchApp().preference
        fun table() = (1..3).map(preference::getHighScore)
        fun saveAfter50And30And10(score: Int): List<Int> {
            // Resetting first keeps each case from seeing the previous case's scores.
            preference.resetHighScores()
            listOf(50, 30, 10, score).forEach(preference::saveScoreIfNewHigh)
            return table()
        }

        // 40 lands between 50 and 30, pushing 10 out.
        assertEquals(listOf(50, 40, 30), saveAfter50And30And10(40))
        assertEquals(listOf(50, 30, 30), saveAfter50And30And10(30))
        // 5 beats no entry, so the table stays as it was.
        assertEquals(listOf(50, 30, 10), saveAfter50And30And10(5))
        assertThrows(IllegalArgumentException::class.java) { preference.getHighScore(0) }
        assertThrows(IllegalArgumentException::class.java) { preference.getHighScore(4) }
    }
}
