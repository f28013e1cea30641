/*
 * Walks through the scores and settings screens via their buttons, reading the eight text views
 * and the icons of button 0 and the score button. Toasts are read from ShadowToast. idleFor
 * advances the UI clock to test the background animation and the reset prompt's time limit. The
 * dark-mode case ends with the activity finishing and a relaunch from the intent it started.
 */
package com.jaltaro.memoryselect

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotSame
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class ScoresAndSettingsTest {
    /**
     * Reads text views 1 to 8 in order, so each expected list gives the text at those eight
     * positions.
     */
    private fun MainActivity.texts() = (1..8).map { Utility.getTextView(this, it).text.toString() }

    @Test
    fun scoresScreenShowsTopThreeAndPlaysThenGoesHome() {
        val activity = launchApp()
        // Saved out of order, yet the table below shows them sorted as 50, 30, 10.
        listOf(10, 50, 30).forEach(activity.preference::saveScoreIfNewHigh)
        // Counts one play, shown on screen as "Plays: 1".
        activity.preference.startedNew()

        activity.allButtons[BUTTON_SCORE].performClick()
        assertEquals(listOf("1st: 50", "", "Plays: 1", "2nd: 30", "", "", "3rd: 10", ""), activity.texts())
        assertEquals(R.drawable.icon_back, activity.iconOf(0))
        activity.allButtons[SCORE_EASTER_EGG].performClick()
        assertEquals("You found me!", ShadowToast.getTextOfLatestToast())

        activity.allButtons[BUTTON_BACK].performClick()
        // Going home blanks all eight texts.
        assertEquals(List(8) { "" }, activity.texts())
        assertEquals(R.drawable.icon_settings, activity.iconOf(0))
        assertEquals(R.drawable.icon_chart, activity.iconOf(BUTTON_SCORE))
    }

    @Test
    fun settingsScreenShowsLabelsAndRunsItsActions() {
        val activity = launchApp()
        val preference = activity.preference
        activity.allButtons[BUTTON_SETTINGS].performClick()
        assertEquals(listOf("", "Dark mode[On]", "", "Animate background[On]", "", "Reset score", "", ""),
            activity.texts())

        activity.allButtons[SETTINGS_VERSION].performClick()
        assertEquals("Version 1.0", ShadowToast.getTextOfLatestToast())

        val background = activity.findViewById<View>(R.id.background)
        activity.allButtons[SETTINGS_ANIMATE_BACKGROUND].performClick()
        assertEquals("Animate background[Off]", activity.text(R.id.text_4).text.toString())
        assertFalse(preference.getShouldAnimateBackground())
        val still = background.background
        idleFor(500)
        // With animation off, the background drawable stays the same object after 500 ms of UI
        // time.
        assertSame(still, background.background)
        activity.allButtons[SETTINGS_ANIMATE_BACKGROUND].performClick()
        assertEquals("Animate background[On]", activity.text(R.id.text_4).text.toString())
        idleFor(500)
        // Turning it back on replaces the drawable within 500 ms.
        assertNotSame(still, background.background)

        preference.saveScoreIfNewHigh(7)
        activity.allButtons[SETTINGS_RESET_SCORE].performClick()
        // The first press only warns and leaves the score at 7; a second press resets it.
        assertEquals("Press again to reset", ShadowToast.getTextOfLatestToast())
        assertEquals(7, preference.getHighScore(1))
        activity.allButtons[SETTINGS_RESET_SCORE].performClick()
        assertEquals(0, preference.getHighScore(1))
        // After 2100 ms the earlier press no longer counts, so the next single press warns again
        // and keeps 5.
        idleFor(2100)
        preference.saveScoreIfNewHigh(5)
        activity.allButtons[SETTINGS_RESET_SCORE].performClick()
        assertEquals(5, preference.getHighScore(1))

        activity.allButtons[BUTTON_BACK].performClick()
        assertEquals(List(8) { "" }, activity.texts())
        assertEquals(R.drawable.icon_settings, activity.iconOf(0))

        activity.allButtons[BUTTON_SETTINGS].performClick()
        activity.allButtons[SETTINGS_DARK_MODE].performClick()
        assertFalse(preference.getDarkModeOn())
        // Toggling dark mode finishes the activity and starts MainActivity again with the light
        // theme's button colour.
        assertTrue(activity.isFinishing)
        val restart = shadowOf(activity).nextStartedActivity
        assertEquals(MainActivity::class.java.name, restart.component?.className)
        assertEquals(0x33000000, launchApp(restart).getColorFromAttr(R.attr.button_color))
        idleFor(2100)
    }
}
