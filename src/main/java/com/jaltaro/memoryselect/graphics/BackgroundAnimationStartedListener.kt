package com.jaltaro.memoryselect.graphics

/**
 * Simple interface for an object to be notified when the background should animate or stop.
 */
interface BackgroundAnimationStartedListener {
    /**
     * Called when background animation is switched on; onAnimationStop when switched off.
     */
    fun onAnimationStart()
    fun onAnimationStop()
}
