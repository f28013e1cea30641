/*
 * Each screen implements start to set up its buttons and onClick to handle taps.
 */
package com.jaltaro.memoryselect.states

import android.view.View
import com.jaltaro.memoryselect.Controller

interface State {
    fun start(buttons: Array<View>, controller: Controller)

    fun onClick(button: View, index: Int, controller: Controller)
}
