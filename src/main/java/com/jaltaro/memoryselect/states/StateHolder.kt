/*
 * Wraps the current State and forwards start and onClick to it, running start on construction and
 * after each changeState.
 */
package com.jaltaro.memoryselect.states

import android.view.View
import com.jaltaro.memoryselect.Controller

class StateHolder(private var current: State, buttons: Array<View>, controller: Controller) : State {

    init {
        start(buttons, controller)
    }

    override fun start(buttons: Array<View>, controller: Controller) {
        // Ignores the buttons argument and uses controller.allButtons instead.
        current.start(controller.allButtons, controller)
    }

    override fun onClick(button: View, index: Int, controller: Controller) {
        current.onClick(button, index, controller)
    }

    fun changeState(state: State, controller: Controller){
        current = state
        start(controller.allButtons, controller)
    }

}
