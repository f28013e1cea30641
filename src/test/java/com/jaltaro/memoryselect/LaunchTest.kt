package com.jaltaro.memoryselect

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import java.time.Duration
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowChoreographer

/** Starts MainActivity as the host does; a paused Choreographer keeps the endless background animation from blocking setup(). */
fun startApp(intent: Intent? = null): ActivityController<MainActivity> {
    ShadowChoreographer.setPaused(true)
    return Robolectric.buildActivity(MainActivity::class.java, intent).setup()
}

fun launchApp(intent: Intent? = null): MainActivity = startApp(intent).get()

/** Runs the UI thread's tasks and frames due in the next [ms] of its clock. */
fun idleFor(ms: Long) = shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms))

/**
 * Lets the app's timers run for [ms] of real time, then runs what they posted to the UI thread,
 * with a few frames so that a pending layout pass lifts its barrier.
 */
fun pause(ms: Long) {
    Thread.sleep(ms)
    idleFor(50)
}

fun MainActivity.iconOf(button: Int) = shadowOf((allButtons[button] as ImageButton).drawable).createdFromResId

fun MainActivity.text(id: Int): TextView = findViewById(id)

@RunWith(RobolectricTestRunner::class)
class LaunchTest {

    @Test
    fun launchOpensHomeScreenInDarkTheme() {
        val activity = launchApp()

        assertEquals(0x33FFFFFF, activity.getColorFromAttr(R.attr.button_color))
        assertEquals(9, activity.allButtons.size)
        assertEquals(R.drawable.icon_settings, activity.iconOf(0))
        assertEquals(R.drawable.icon_play, activity.iconOf(4))
        assertEquals(R.drawable.icon_chart, activity.iconOf(8))
        assertEquals(View.INVISIBLE, activity.text(R.id.score_text).visibility)
        assertNotNull(activity.findViewById<View>(R.id.background).background)
    }

    @Test
    fun destroyingTheActivityStopsItsBackgroundAnimation() {
        val app = startApp()
        val background = app.get().findViewById<View>(R.id.background)

        app.pause().stop().destroy()
        val last = background.background
        idleFor(500)
        assertSame(last, background.background)
    }
}
