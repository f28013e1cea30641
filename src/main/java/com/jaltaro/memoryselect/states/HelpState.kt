/*
 * Help state with no behaviour: both starting it and clicking in it do nothing.
 */
package com.jaltaro.memoryselect.states

import android.view.View
import com.jaltaro.memoryselect.Controller

object HelpState : State {
    override fun start(buttons: Array<View>, controller: Controller) {

    }

    override fun onClick(button: View, index: Int, controller: Controller) {

    }
}
