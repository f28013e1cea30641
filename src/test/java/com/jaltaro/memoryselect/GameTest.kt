/*
 * Drives MainActivity's game through its buttons, checking flash colours, the score text, how the
 * sequence grows and the saved plays and high score. Each test launches the app and presses play.
 * It then uses pause to let the app's real-time timers fire before asserting, so the checks depend
 * on the order and spacing of presses. colorOf reads a button's background tint, which is compared
 * with theme colours resolved by getColorFromAttr.
 */
package com.jaltaro.memoryselect

import android.graphics.LightingColorFilter
import android.graphics.PorterDuffColorFilter
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class GameTest {
    /**
     * Indexed by button position: the tests expect button i to flash with buttonColors[i].
     */
    private val buttonColors = intArrayOf(
        R.attr.button_color_1, R.attr.button_color_2, R.attr.button_color_3,
        R.attr.button_color_4, R.attr.button_color_5, R.attr.button_color_6,
        R.attr.button_color_7, R.attr.button_color_8, R.attr.button_color_9
    )

    /**
     * Casts to PorterDuffColorFilter, so it throws on a button tinted another way, such as the
     * wrong button, which carries a LightingColorFilter.
     */
    private fun MainActivity.colorOf(button: Int) =
        (allButtons[button].background.colorFilter as PorterDuffColorFilter).color

    @Test
    fun playLightsSequenceAndAddsOneAfterCorrectRepeat() {
        val activity = launchApp()
        activity.allButtons[BUTTON_PLAY].performClick()

        assertEquals(1, activity.preference.getTotalPlays())
        // single() fails unless the first round holds exactly one entry.
        val first = activity.sequenceController.sequence.single()
        assertEquals(activity.getColorFromAttr(buttonColors[first]), activity.colorOf(first))
        // After 800 ms the flash is over and the button is back to plain button_color.
        pause(800)
        assertEquals(activity.getColorFromAttr(R.attr.button_color), activity.colorOf(first))

        activity.allButtons[first].performClick()
        assertEquals("1", activity.text(R.id.score_text).text.toString())
        pause(1000)
        // A correct repeat grows the sequence by one and keeps the old entry at index 0, so rounds
        // extend the sequence rather than redraw it.
        assertEquals(2, activity.sequenceController.sequence.size)
        assertEquals(first, activity.sequenceController.sequence[0])
    }

    @Test
    fun wrongButtonEndsGameSavesRoundsThenGoesBackOrAgain() {
        val activity = launchApp()
        activity.allButtons[BUTTON_PLAY].performClick()
        pause(800)
        val expected = activity.sequenceController.sequence[0]
        activity.allButtons[expected].performClick()
        pause(2200)

        // Picks the next button, wrapping among the nine, so it never equals expected; for
        // example, expected 8 gives wrong 0.
        val wrong = (expected + 1) % 9
        activity.allButtons[wrong].performClick()
        assertEquals(activity.getColorFromAttr(buttonColors[expected]), activity.colorOf(expected))
        assertEquals(activity.getColorFromAttr(R.attr.wrong_button_color),
            (activity.allButtons[wrong].background.colorFilter as LightingColorFilter).colorAdd)
        // One completed round was saved as the top score.
        assertEquals(1, activity.preference.getHighScore(1))
        activity.allButtons[BUTTON_PLAY].performClick() // ignored until 1.2 s have passed
        assertEquals(1, activity.preference.getTotalPlays())
        pause(1500)
        assertEquals(R.drawable.icon_back, activity.iconOf(0))

        activity.allButtons[BUTTON_BACK].performClick()
        assertEquals(R.drawable.icon_play, activity.iconOf(BUTTON_PLAY))
        assertEquals(View.INVISIBLE, activity.text(R.id.score_text).visibility)

        activity.allButtons[BUTTON_PLAY].performClick()
        pause(800)
        activity.allButtons[(activity.sequenceController.sequence[0] + 1) % 9].performClick()
        pause(1500)
        // Button 5 starts a fresh game after this second loss: three plays in all, a one-entry
        // sequence and a visible score.
        activity.allButtons[5].performClick()
        assertEquals(3, activity.preference.getTotalPlays())
        assertEquals(1, activity.sequenceController.sequence.size)
        assertEquals(View.VISIBLE, activity.text(R.id.score_text).visibility)
    }
}
