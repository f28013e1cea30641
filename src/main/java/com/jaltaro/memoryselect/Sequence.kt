/*
 * Contract for a growing list of button ids and its playback.
 */
package com.jaltaro.memoryselect

interface Sequence {

    fun continueNext()
    val sequence: MutableList<Int>
    fun getFirstIndexOfSequence(): Int
}
