/*
 * Contract the states and sequence player use to drive the screen: swap button images, restart,
 * refresh the score and switch state.
 */
package com.jaltaro.memoryselect

import android.view.View
import android.widget.ImageView
import com.jaltaro.memoryselect.preferences.Preference
import com.jaltaro.memoryselect.states.State

interface Controller {

    fun changeButtonResource(button: ImageView, resID: Int = 0)
    fun startNew()
    fun updateScoreText()
    fun changeState(state: State)
    val allButtons: Array<View>
    val sequenceController: Sequence
    val preference: Preference
}
