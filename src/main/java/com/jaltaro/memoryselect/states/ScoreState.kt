/*
 * Shows the score screen: the back icon, the three stored high scores and the total play count,
 * each in a text view. Clicking the easter-egg index shows a toast. Back clears the text via
 * removeAllText before switching to StartState.
 */
package com.jaltaro.memoryselect.states

import android.app.Activity
import android.view.View
import android.widget.ImageView
import android.widget.Toast
import com.jaltaro.memoryselect.BUTTON_BACK
import com.jaltaro.memoryselect.Controller
import com.jaltaro.memoryselect.R
import com.jaltaro.memoryselect.SCORE_EASTER_EGG
import com.jaltaro.memoryselect.SCORE_FIRST
import com.jaltaro.memoryselect.SCORE_PLAYS
import com.jaltaro.memoryselect.SCORE_SECOND
import com.jaltaro.memoryselect.SCORE_THIRD
import com.jaltaro.memoryselect.Utility.getTextView
import com.jaltaro.memoryselect.Utility.removeAllText
import com.jaltaro.memoryselect.Utility.setTextAndSize

object ScoreState : State {
    override fun start(buttons: Array<View>, controller: Controller) {
        controller.changeButtonResource(buttons[BUTTON_BACK] as ImageView, R.drawable.icon_back)
        val activity = buttons[0].context as Activity
        // Ranks 1, 2 and 3 go to the first, second and third text views. Scores use the score text
        // size, while plays below use the smaller settings size.
        getTextView(activity, SCORE_FIRST).setTextAndSize(R.string.first, controller.preference.getHighScore(1).toString(), null, getScoreTextSize(activity))
        getTextView(activity, SCORE_SECOND).setTextAndSize(R.string.second, controller.preference.getHighScore(2).toString(), null, getScoreTextSize(activity))
        getTextView(activity, SCORE_THIRD).setTextAndSize(R.string.third, controller.preference.getHighScore(3).toString(), null, getScoreTextSize(activity))
        getTextView(activity, SCORE_PLAYS).setTextAndSize(R.string.plays, controller.preference.getTotalPlays().toString(), null, getSmallerTextSize(activity))
    }

    override fun onClick(button: View, index: Int, controller: Controller) {
        // Indices other than BUTTON_BACK and SCORE_EASTER_EGG do nothing.
        when(index){
            BUTTON_BACK -> {
                val activity = button.context as Activity
                removeAllText(activity)
                controller.changeState(StartState)
            }
            SCORE_EASTER_EGG -> {
                val context = button.context
                val text = context.resources.getString(R.string.you_found_me)
                Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
            }
        }
    }

    /**
     * The dimension is read as whole pixels and widened to Float for use as a text size.
     */
    private fun getSmallerTextSize(context: Activity) : Float = context.resources.getDimensionPixelSize(R.dimen.button_text_size_settings).toFloat()

    private fun getScoreTextSize(context: Activity) : Float = context.resources.getDimensionPixelSize(R.dimen.button_text_size_score).toFloat()
}
