package com.jaltaro.memoryselect.states

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.jaltaro.memoryselect.Controller
import com.jaltaro.memoryselect.MainActivity
import com.jaltaro.memoryselect.R
import com.jaltaro.memoryselect.Utility.getTextView
import com.jaltaro.memoryselect.Utility.removeAllText
import com.jaltaro.memoryselect.Utility.setTextAndSize

/**
 * Button 0 goes back, 2 toggles dark mode, 3 shows the version, 4 toggles background animation and
 * 6 resets high scores.
 */
object SettingsState : State {
    /**
     * True for 2000 ms after the first reset click; a second click in that window resets the
     * scores.
     */
    private var doubleClickResetScore = false

    override fun start(buttons: Array<View>, controller: Controller) {
        controller.changeButtonResource(buttons[0] as ImageView, R.drawable.icon_back)
        val activity = buttons[0].context as Activity
        val resetScore = getTextView(activity, 6)
        resetScore.setTextAndSize(R.string.reset_score, "", null, getSettingsTextSize(activity))
        updateAnimateBackground(activity, controller)
        updateDarkMode(activity, controller)
    }

    override fun onClick(button: View, index: Int, controller: Controller) {
        val context = button.context as Activity
        when(index){
            0 -> {
                removeAllText(context)
                controller.changeState(StartState)
            }
            2 -> {
                // Dark mode is applied by restarting MainActivity, not by updating its text view.
                controller.preference.toggleDarkMode()
                (button.context as Activity).finish()
                (button.context as Activity).startActivity(Intent(button.context, MainActivity::class.java))
            }
            3 -> {
                val text = versionString(context)
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            }
            4 -> {
                controller.preference.toggleAnimateBackground()
                // Only the animate label is refreshed here, since a dark mode change restarts the
                // activity.
                updateAnimateBackground(context, controller)
            }
            6 -> resetScoreClicked(context, controller)
        }
    }

    private fun versionString(context: Context) : String {
        var version = context.getString(R.string.version)
        // The toast shows the version string resource with "1.0" appended.
        version += "1.0"
        return version
    }

    private fun resetScoreClicked(context: Activity, controller: Controller) {
        if (doubleClickResetScore) {
            controller.preference.resetHighScores()
            // The flag stays true until the posted reset runs, so further clicks in that window
            // reset again.
            return
        }
        doubleClickResetScore = true
        val text = "Press again to reset"
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
        Handler().postDelayed({ doubleClickResetScore = false }, 2000)
    }

    private fun updateAnimateBackground(context: Activity, controller: Controller) {
        val animate = getTextView(context, 4)
        animate.setTextAndSize(R.string.animate_background, "", controller.preference.getShouldAnimateBackground(), getSettingsTextSize(context))
    }

    private fun updateDarkMode(context: Activity, controller: Controller) {
        val darkMode = getTextView(context, 2)
        darkMode.setTextAndSize(R.string.dark_mode, "", controller.preference.getDarkModeOn(), getSettingsTextSize(context))
    }

    private fun getSettingsTextSize(context: Activity) : Float = context.resources.getDimensionPixelSize(R.dimen.button_text_size_settings).toFloat()
}
