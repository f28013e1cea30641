/*
 * Builds and replays a random sequence of button ids. continueNext marks PlaySequenceState,
 * appends one id and replays the whole list. Each button is lit for DELAY ms through chained
 * one-shot Timer tasks; the last button is then reset and the state switches to SequenceState.
 * isPlayingSequence blocks a second append or playback while one is running.
 */
package com.jaltaro.memoryselect

import android.view.View
import com.jaltaro.memoryselect.graphics.Color
import com.jaltaro.memoryselect.states.PlaySequenceState
import com.jaltaro.memoryselect.states.SequenceState
import java.util.Timer
import java.util.TimerTask
import kotlin.random.Random

class SequenceController(
    private val buttons: Array<View>,
    private val controller: Controller
) : Sequence {

    private val random = Random
    private var isPlayingSequence: Boolean = false

    override fun getFirstIndexOfSequence(): Int {
        // Throws NoSuchElementException when the sequence is empty.
        return sequence.first()
    }

    override val sequence = mutableListOf<Int>()

    override fun continueNext() {
        controller.changeState(PlaySequenceState)
        addNextToSequence()
        playWholeSequence()
    }

    private fun addNextToSequence() {
        if (isPlayingSequence) return
        var next: Int
        // Redraws until the id differs from the previous one, so no button repeats back to back;
        // an empty list accepts any of 0 to 8.
        do next = random.nextInt(9) while (sequence.size > 0 && next == sequence.last())
        sequence.add(next)
    }

    private fun playWholeSequence() {
        if (isPlayingSequence) return
        isPlayingSequence = true
        showIndication(0)
    }

    private fun showIndication(index: Int) {
        if (index > sequence.lastIndex) {
            endSequence()
            return
        }
        val id = sequence[index]
        val button = buttons[id]
        // Each step clears the previous button before lighting the current one.
        if (index > 0) Color.resetColor(buttons[sequence[index - 1]])
        Color.colorizeButton(button, id)
        val timer = Timer("sequence")
        timer.schedule(object : TimerTask() {
            override fun run() {
                // Each timer cancels itself inside its task, so every step uses a fresh timer and
                // thread.
                timer.cancel()
                showIndication(index + 1)
            }
        }, DELAY)
    }

    private fun endSequence() {
        Color.resetColor(buttons[sequence.last()])
        isPlayingSequence = false
        controller.changeState(SequenceState)
    }
}
