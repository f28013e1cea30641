/*
 * Checks taps against the controller's sequence one position at a time. A correct tap lights the
 * button for DELAY. The final correct tap updates the score and continues the sequence. A wrong
 * tap shows the expected button and the tapped button, saves the score and switches to
 * AgainOrBackState.
 */
package com.jaltaro.memoryselect.states

import android.view.View
import com.jaltaro.memoryselect.Controller
import com.jaltaro.memoryselect.DELAY
import com.jaltaro.memoryselect.WRONG_DELAY
import com.jaltaro.memoryselect.graphics.Color.colorizeButton
import com.jaltaro.memoryselect.graphics.Color.colorizeButtonWrong
import com.jaltaro.memoryselect.graphics.Color.resetColor
import java.util.Timer
import java.util.TimerTask

object SequenceState : State {
    /**
     * Position of the next expected tap. After a completed round it stays past the last index
     * until the delayed reset sets it to 0.
     */
    private var sequenceIndex = 0
    /**
     * One pending colour-reset timer per button, so index must be 0..8.
     */
    private val timers = arrayOfNulls<Timer>(9)

    override fun start(buttons: Array<View>, controller: Controller) {

    }

    override fun onClick(button: View, index: Int, controller: Controller) {
        val sequence = controller.sequenceController.sequence
        if (sequenceIndex > sequence.lastIndex)
            return //sequence already completed, ignore clicks until the index is reset
        // The index advances before the comparison, so on a mismatch sequenceIndex - 1 is the
        // position that was wrong.
        if (sequence[sequenceIndex++] == index){
            colorizeButton(button, index)
            if (sequenceIndex < sequence.size) {
                // Cancels an earlier reset for the same button, so a quick repeat tap keeps its
                // colour for a full DELAY.
                timers[index]?.cancel()
                val timer = Timer(false)
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        timer.cancel()
                        resetColor(button)
                        // Clears the slot only if no newer timer has replaced this one.
                        if (timers[index] == timer) timers[index] = null
                    }
                }, DELAY)
                timers[index] = timer
            } else {
                controller.updateScoreText()
                val timer = Timer(false)
                timer.schedule(object : TimerTask() {
                    override fun run() {
                        timer.cancel()
                        resetColor(button)
                        // If the final button is the first index of the sequence, continuation
                        // waits a further 250 ms after the colour reset.
                        if (index == controller.sequenceController.getFirstIndexOfSequence()) {
                            val waitTimer = Timer(false)
                            waitTimer.schedule(object : TimerTask() {
                                override fun run() {
                                    waitTimer.cancel()
                                    controller.sequenceController.continueNext()
                                }
                            }, 250)
                        }
                        else
                            controller.sequenceController.continueNext()
                        sequenceIndex = 0
                    }
                }, DELAY)
            }
        } else {
            gameOver(controller, sequence, button)
        }
    }

    private fun gameOver(controller: Controller, sequence: List<Int>, button: View) {
        val expectedButton = controller.allButtons[sequence[sequenceIndex - 1]]
        colorizeButton(expectedButton, sequence[sequenceIndex-1])
        colorizeButtonWrong(button)
        sequenceIndex = 0
        // Saves size - 1; for example, failing a 5-step sequence records 4.
        controller.preference.saveScoreIfNewHigh(sequence.size - 1)
        controller.changeState(AgainOrBackState)
        val timer = Timer(false)
        timer.schedule(object: TimerTask(){
            override fun run(){
                timer.cancel()
                resetColor(button)
                resetColor(expectedButton)
            }
        }, WRONG_DELAY)
    }
}
