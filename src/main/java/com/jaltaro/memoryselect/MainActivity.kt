/*
 * Hosts the game screen and implements Controller for the states and sequence player. onCreate
 * picks the theme from the saved dark-mode setting, gathers the nine buttons and prepares colors.
 * It then creates the sequence controller and a StateHolder that starts in StartState, and sends
 * every button click with its array index to that holder. startNew swaps in a fresh
 * SequenceController and begins playback. The score text mirrors the sequence length and is hidden
 * on return to StartState. Background animation callbacks are passed on to BackgroundAnimator.
 */
package com.jaltaro.memoryselect

import android.os.Bundle
import android.util.DisplayMetrics
import android.util.TypedValue
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.ImageButton
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import com.jaltaro.memoryselect.graphics.BackgroundAnimationStartedListener
import com.jaltaro.memoryselect.graphics.BackgroundAnimator
import com.jaltaro.memoryselect.graphics.Color
import com.jaltaro.memoryselect.preferences.PreferenceHandler
import com.jaltaro.memoryselect.states.PlaySequenceState
import com.jaltaro.memoryselect.states.StartState
import com.jaltaro.memoryselect.states.State
import com.jaltaro.memoryselect.states.StateHolder

class MainActivity : AppCompatActivity(), Controller, BackgroundAnimationStartedListener {

    /**
     * All lateinit fields are assigned in onCreate; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    override lateinit var preference: PreferenceHandler
    override lateinit var sequenceController: SequenceController
    private lateinit var stateHolder: StateHolder
    private lateinit var backgroundAnimator: BackgroundAnimator
    private lateinit var buttons: Array<View>

    override val allButtons
        get() = buttons

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        preference = PreferenceHandler(this, this)
        // The theme must be set before setContentView inflates the layout, or the views keep the
        // default theme.
        if (preference.getDarkModeOn()) setTheme(R.style.DarkTheme)
        else setTheme(R.style.LightTheme)

        setContentView(R.layout.activity_main)
        // Array order defines the button ids 0 to 8 used by clicks, the sequence and button
        // coloring.
        buttons = arrayOf<View>(
            this.findViewById<ImageButton>(R.id.button_0),
            this.findViewById<ImageButton>(R.id.button_1),
            this.findViewById<ImageButton>(R.id.button_2),
            this.findViewById<ImageButton>(R.id.button_3),
            this.findViewById<ImageButton>(R.id.button_4),
            this.findViewById<ImageButton>(R.id.button_5),
            this.findViewById<ImageButton>(R.id.button_6),
            this.findViewById<ImageButton>(R.id.button_7),
            this.findViewById<ImageButton>(R.id.button_8),
        )
        Color.initializeBackgroundColors(this)
        Color.initializeButtonColors(this)

        sequenceController = SequenceController(buttons, this)
        // The controller created here is only a placeholder until startNew replaces it.
        stateHolder = StateHolder(StartState, buttons, this)

        backgroundAnimator =
            BackgroundAnimator(this.findViewById<ConstraintLayout>(R.id.background), preference)

        buttons.forEachIndexed { buttonId, button ->
            button.setOnClickListener {
                // Each listener captures its own index, so the state gets both the view and its
                // id.
                stateHolder.onClick(it, buttonId, this)
            }
        }

        setScoreTextWidthAndHeight()
    }

    /**
     * Sizes the score text in raw pixels from the screen: on a 1080 by 2000 display the width
     * becomes 3080 px and the text size 1440 px.
     */
    private fun setScoreTextWidthAndHeight() {
        val displayMetrics = DisplayMetrics()
        windowManager.defaultDisplay.getMetrics(displayMetrics)
        this.findViewById<TextView>(R.id.score_text).layoutParams.width = displayMetrics.widthPixels + 2000
        this.findViewById<TextView>(R.id.score_text).setTextSize(TypedValue.COMPLEX_UNIT_PX, displayMetrics.heightPixels * .72f)
        // Needed because assigning layoutParams.width directly does not trigger a new layout pass.
        this.findViewById<TextView>(R.id.score_text).requestLayout()
    }

    override fun changeButtonResource(button: ImageView, resID: Int) {
        button.setImageResource(resID)
    }

    /**
     * Switches state first, then drops the old sequence by building a new controller. continueNext
     * sets PlaySequenceState again, adds one step and starts playback. The score text reads 0 even
     * though one step already exists.
     */
    override fun startNew() {
        stateHolder.changeState(PlaySequenceState, this)
        sequenceController = SequenceController(buttons, this)
        sequenceController.continueNext()
        this.findViewById<TextView>(R.id.score_text).visibility = View.VISIBLE
        this.findViewById<TextView>(R.id.score_text).text = "0"
        preference.startedNew()
    }

    override fun updateScoreText() {
        // Shows the number of steps added so far, e.g. 5 after five rounds.
        this.findViewById<TextView>(R.id.score_text).text = sequenceController.sequence.size.toString()
    }

    override fun changeState(state: State) {
        stateHolder.changeState(state, this)
        // Only StartState hides the score; other states leave its visibility unchanged.
        if (state is StartState) this.findViewById<TextView>(R.id.score_text).visibility = View.INVISIBLE
    }

    override fun onAnimationStart() {
        backgroundAnimator.onAnimationStart()
    }

    override fun onAnimationStop() {
        backgroundAnimator.onAnimationStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the background animation so it does not outlive the activity.
        backgroundAnimator.onAnimationStop()
    }
}
