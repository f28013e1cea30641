/*
 * Waits out WRONG_DELAY after a lost round and then shows the back icon. After that, back returns
 * to StartState and any other button starts a new game.
 */
package com.jaltaro.memoryselect.states

import android.app.Activity
import android.view.View
import android.widget.ImageView
import com.jaltaro.memoryselect.BUTTON_BACK
import com.jaltaro.memoryselect.Controller
import com.jaltaro.memoryselect.R
import com.jaltaro.memoryselect.WRONG_DELAY
import java.util.Timer
import java.util.TimerTask

object AgainOrBackState : State {
    private var block = false //ignores clicks until the delayed timer has run

    override fun start(buttons: Array<View>, controller: Controller) {
        // Set before the timer is scheduled, so clicks arriving during WRONG_DELAY are dropped.
        block = true
        val timer = Timer(false)
        timer.schedule(object: TimerTask(){
            override fun run() {
                timer.cancel()
                block = false
                (buttons[0].context as Activity).runOnUiThread {
                    controller.changeButtonResource(buttons[BUTTON_BACK] as ImageView, R.drawable.icon_back)
                }
            }
        }, WRONG_DELAY)
    }

    override fun onClick(button: View, index: Int, controller: Controller) {
        if (block)
            return
        if (index == BUTTON_BACK)
            controller.changeState(StartState)
        else
            controller.startNew()
    }
}
