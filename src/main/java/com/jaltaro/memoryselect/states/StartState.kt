/*
 * Shows the play, settings and score icons, and routes a tap on one of them to a new game,
 * SettingsState or ScoreState. Before leaving, all three icons are cleared so the next state
 * starts on blank buttons.
 */
package com.jaltaro.memoryselect.states

import android.view.View
import android.widget.ImageView
import com.jaltaro.memoryselect.BUTTON_PLAY
import com.jaltaro.memoryselect.BUTTON_SCORE
import com.jaltaro.memoryselect.BUTTON_SETTINGS
import com.jaltaro.memoryselect.Controller
import com.jaltaro.memoryselect.R

object StartState : State {

    override fun start(buttons: Array<View>, controller: Controller) {
        controller.changeButtonResource(buttons[BUTTON_PLAY] as ImageView, R.drawable.icon_play)
        controller.changeButtonResource(buttons[BUTTON_SETTINGS] as ImageView, R.drawable.icon_settings)
        controller.changeButtonResource(buttons[BUTTON_SCORE] as ImageView, R.drawable.icon_chart)
    }

    /**
     * Taps on any other index do nothing.
     */
    override fun onClick(button: View, index: Int, controller: Controller) {
        when(index){
            BUTTON_SETTINGS -> {
                removeButtonResources(controller)
                controller.changeState(SettingsState)
            }
            BUTTON_PLAY -> {
                removeButtonResources(controller)
                controller.startNew()
            }
            BUTTON_SCORE -> {
                removeButtonResources(controller)
                controller.changeState(ScoreState)
            }
        }
    }

    /**
     * Resource 0 is passed to clear each image. These three buttons must match the icons set in
     * start.
     */
    private fun removeButtonResources(controller: Controller) {
        val buttons = controller.allButtons
        controller.changeButtonResource(buttons[BUTTON_PLAY] as ImageView, 0)
        controller.changeButtonResource(buttons[BUTTON_SETTINGS] as ImageView, 0)
        controller.changeButtonResource(buttons[BUTTON_SCORE] as ImageView, 0)
    }
}
