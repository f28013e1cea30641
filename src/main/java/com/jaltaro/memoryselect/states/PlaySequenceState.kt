/*
 * On start, sets the first button's image through the one-argument changeButtonResource. A click
 * does nothing.
 */
package com.jaltaro.memoryselect.states

import android.view.View
import android.widget.ImageView
import com.jaltaro.memoryselect.Controller

object PlaySequenceState : State {
    override fun start(buttons: Array<View>, controller: Controller) {
        controller.changeButtonResource(buttons[0] as ImageView)
    }

    override fun onClick(button: View, index: Int, controller: Controller) {

    }
}
