package com.jaltaro.memoryselect.graphics

import android.animation.Animator
import android.animation.ArgbEvaluator
import android.animation.ValueAnimator
import android.graphics.drawable.GradientDrawable
import android.view.View
import com.jaltaro.memoryselect.ANIMATION_SPEED
import com.jaltaro.memoryselect.preferences.Preference
import kotlin.random.Random

/**
 * When instantiated with a reference to a view, this random-color-transitioning
 * animation is applied to that view.
 */
class BackgroundAnimator(private val background: View,
                         private val preferences: Preference): BackgroundAnimationStartedListener {
    private var animation: ValueAnimator? = null
    private val random: Random = Random
    /**
     * -1 matches no index in 0..8, so the first pick is unrestricted.
     */
    private var previousColorIndex = -1

    // Start the animation if appropriate.
    init {
        // Color.initializeBackgroundColors must run before this, because getRandomColor reads that
        // array.
        if (preferences.getShouldAnimateBackground()) createNewAnimation(background, animateTop = random.nextBoolean())
        else setGradientBackground()
    }

    /**
     * Create a gradient and apply it as the color view's background.
     *
     * @param top the value to apply to top half.
     * @param bottom the value to apply to bottom half.
     */
    private fun setGradientBackground(top: Int = getRandomColor(), bottom: Int = getRandomColor()) {
        val shape = GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, intArrayOf(top, bottom))
        background.background = shape
    }

    /**
     * Starts a new background animation.
     */
    override fun onAnimationStart() {
        createNewAnimation(background, animateTop = true)
    }

    /**
     * Cancels the current background animation.
     */
    override fun onAnimationStop() {
        animation?.removeAllListeners()
        animation?.cancel()
    }


    /**
     * Create a new animation that loops and randomly changes the colors,
     * cancels when {@link #onAnimationStop()} is called.
     */
    private fun createNewAnimation(view: View, top: Int = getRandomColor(), bottom: Int = getRandomColor(), animateTop: Boolean) {
        val newColor = getRandomColor()
        // Only one half changes per cycle. It fades from its current color to newColor over 4800
        // ms while the other half stays fixed.
        val animationColor = if (animateTop) top else bottom

        animation = ValueAnimator.ofObject(ArgbEvaluator(), animationColor, newColor)
                .setDuration(ANIMATION_SPEED)

        // A new GradientDrawable is built on every frame.
        animation!!.addUpdateListener { animator: ValueAnimator ->
            setGradientBackground((if (animateTop) animator.animatedValue as Int else top),
                                  (if (animateTop) bottom else animator.animatedValue as Int))
        }
        animation!!.addListener(object : Animator.AnimatorListener {
            override fun onAnimationStart(animator: Animator) {}
            override fun onAnimationCancel(animation: Animator) {}
            override fun onAnimationRepeat(animation: Animator) {}
            override fun onAnimationEnd(animation: Animator) {
                // onAnimationStop removes this listener before cancel(), so only a finished cycle
                // gets here.
                if (!preferences.getShouldAnimateBackground()) return
                // Alternate halves. The half just animated keeps newColor as its fixed color, and
                // the other half animates next.
                if (animateTop) createNewAnimation(view, newColor, bottom, !animateTop)
                else createNewAnimation(view, top, newColor, !animateTop)
            }
        })
        animation!!.start()
    }

    /**
     * Get a new color that's different from the last one given.
     *
     * @return the new random color.
     */
    private fun getRandomColor(): Int {
        var nextInt: Int
        do {
            // The range 0..8 matches the nine background colors. Redrawing on a repeat keeps any
            // two consecutive picks different, though non-consecutive picks may match.
            nextInt = random.nextInt(9)
        } while (nextInt == previousColorIndex)
        previousColorIndex = nextInt

        return Color.getBackground()[nextInt]
    }
}
