/*
 * Shows settings rows for resetting scores, animating the background and dark mode, each drawn by
 * setTextAndSize at the settings text size. A click toggles a preference and redraws its row,
 * shows the version in a toast, or, after two presses within 2 seconds, resets the high scores.
 * Dark mode takes effect by finishing the activity and starting MainActivity again. Back clears
 * all text and returns to StartState.
 */
package com.jaltaro.memoryselect.states

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.jaltaro.memoryselect.BUTTON_BACK
import com.jaltaro.memoryselect.BuildConfig
import com.jaltaro.memoryselect.Controller
import com.jaltaro.memoryselect.MainActivity
import com.jaltaro.memoryselect.R
import com.jaltaro.memoryselect.SETTINGS_ANIMATE_BACKGROUND
import com.jaltaro.memoryselect.SETTINGS_DARK_MODE
import com.jaltaro.memoryselect.SETTINGS_RESET_SCORE
import com.jaltaro.memoryselect.SETTINGS_VERSION
import com.jaltaro.memoryselect.Utility.getTextView
import com.jaltaro.memoryselect.Utility.removeAllText
import com.jaltaro.memoryselect.Utility.setTextAndSize

object SettingsState : State {
    /**
     * True for 2 seconds after the first reset press; a second press within that window resets the
     * scores.
     */
    private var doubleClickResetScore = false

    override fun start(buttons: Array<View>, controller: Controller) {
        controller.changeButtonResource(buttons[BUTTON_BACK] as ImageView, R.drawable.icon_back)
        val activity = buttons[0].context as Activity
        val resetScore = getTextView(activity, SETTINGS_RESET_SCORE)
        // Passes an empty value and null, where the toggle rows pass their preference value.
        resetScore.setTextAndSize(R.string.reset_score, "", null, getSettingsTextSize(activity))
        updateAnimateBackground(activity, controller)
        updateDarkMode(activity, controller)
    }

    override fun onClick(button: View, index: Int, controller: Controller) {
        val context = button.context as Activity
        when(index){
            BUTTON_BACK -> {
                removeAllText(context)
                controller.changeState(StartState)
            }
            SETTINGS_DARK_MODE -> {
                controller.preference.toggleDarkMode()
                // The dark mode row is not redrawn here; instead the activity is finished and a
                // new MainActivity is started.
                context.finish()
                context.startActivity(Intent(context, MainActivity::class.java))
            }
            SETTINGS_VERSION -> {
                val text = versionString(context)
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            }
            SETTINGS_ANIMATE_BACKGROUND -> {
                controller.preference.toggleAnimateBackground()
                updateAnimateBackground(context, controller)
            }
            SETTINGS_RESET_SCORE -> resetScoreClicked(context, controller)
        }
    }

    private fun versionString(context: Context) : String {
        var version = context.getString(R.string.version)
        // The toast shows the version string resource with the version name appended.
        version += BuildConfig.VERSION_NAME
        return version
    }

    private fun resetScoreClicked(context: Activity, controller: Controller) {
        if (doubleClickResetScore) {
            controller.preference.resetHighScores()
            // The flag stays set, so further presses before the delayed callback clears it reset
            // the scores again.
            return
        }
        doubleClickResetScore = true
        val text = "Press again to reset"
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        // After 2000 ms the first press expires, and the next press shows the prompt again.
        Handler().postDelayed({ doubleClickResetScore = false }, 2000)
    }

    private fun updateAnimateBackground(context: Activity, controller: Controller) {
        val animate = getTextView(context, SETTINGS_ANIMATE_BACKGROUND)
        animate.setTextAndSize(R.string.animate_background, "", controller.preference.getShouldAnimateBackground(), getSettingsTextSize(context))
    }

    private fun updateDarkMode(context: Activity, controller: Controller) {
        val darkMode = getTextView(context, SETTINGS_DARK_MODE)
        darkMode.setTextAndSize(R.string.dark_mode, "", controller.preference.getDarkModeOn(), getSettingsTextSize(context))
    }

    /**
     * Same dimension as ScoreState's smaller text size, read as whole pixels.
     */
    private fun getSettingsTextSize(context: Activity) : Float = context.resources.getDimensionPixelSize(R.dimen.button_text_size_settings).toFloat()
}
