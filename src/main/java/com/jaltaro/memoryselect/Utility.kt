/*
 * Helpers for the eight numbered text views, the score text and the button icons of an Activity.
 * setTextAndSize builds a label from a string resource, an optional suffix and an on/off tag.
 * getTextView maps indices 1 to 8 to views, and the bulk helpers clear or recolor all eight.
 * Colors are passed as color resource ids and resolved through Context.getColor.
 */
package com.jaltaro.memoryselect

import android.app.Activity
import android.util.TypedValue
import android.view.View
import android.widget.ImageButton
import android.widget.TextView

object Utility {

    /**
     * textSizePx is applied as raw pixels, not scaled units.
     */
    fun TextView.setTextAndSize(
        stringId: Int,
        suffix: String = "",
        isOn: Boolean? = null,
        textSizePx: Float
    ) {
        // A null isOn adds no tag. With suffix ": " and isOn false, the text is the resource
        // string followed by ": [Off]".
        val str = if (isOn == null) "" else if (isOn) "[On]" else "[Off]"
        text = "${context.getString(stringId)}$suffix$str"
        setTextSize(TypedValue.COMPLEX_UNIT_PX, textSizePx)
    }

    fun getTextView(context: Activity, index: Int): TextView {
        // Index 0 and anything above 8 throw, so callers must pass 1 to 8.
        return when (index) {
            1 -> context.findViewById(R.id.text_1)
            2 -> context.findViewById(R.id.text_2)
            3 -> context.findViewById(R.id.text_3)
            4 -> context.findViewById(R.id.text_4)
            5 -> context.findViewById(R.id.text_5)
            6 -> context.findViewById(R.id.text_6)
            7 -> context.findViewById(R.id.text_7)
            8 -> context.findViewById(R.id.text_8)
            else -> throw IllegalArgumentException("TextView with index $index does not exist")
        }
    }

    fun removeAllText(context: Activity) {
        // Clears all eight text views without touching the score text.
        context.findViewById<TextView>(R.id.text_1).text = ""
        context.findViewById<TextView>(R.id.text_2).text = ""
        context.findViewById<TextView>(R.id.text_3).text = ""
        context.findViewById<TextView>(R.id.text_4).text = ""
        context.findViewById<TextView>(R.id.text_5).text = ""
        context.findViewById<TextView>(R.id.text_6).text = ""
        context.findViewById<TextView>(R.id.text_7).text = ""
        context.findViewById<TextView>(R.id.text_8).text = ""
    }

    fun setAllTextColor(context: Activity, colorId: Int) {
        // colorId is a color resource id and is resolved again for each view.
        context.findViewById<TextView>(R.id.text_1).setTextColor(context.getColor(colorId))
        context.findViewById<TextView>(R.id.text_2).setTextColor(context.getColor(colorId))
        context.findViewById<TextView>(R.id.text_3).setTextColor(context.getColor(colorId))
        context.findViewById<TextView>(R.id.text_4).setTextColor(context.getColor(colorId))
        context.findViewById<TextView>(R.id.text_5).setTextColor(context.getColor(colorId))
        context.findViewById<TextView>(R.id.text_6).setTextColor(context.getColor(colorId))
        context.findViewById<TextView>(R.id.text_7).setTextColor(context.getColor(colorId))
        context.findViewById<TextView>(R.id.text_8).setTextColor(context.getColor(colorId))
    }

    fun setScoreTextColor(context: Activity, colorId: Int) {
        context.findViewById<TextView>(R.id.score_text).setTextColor(context.getColor(colorId))
    }

    fun setAllIconTintColor(buttons: Array<View>, colorId: Int) {
        // The context comes from the first button, so an empty array throws
        // NoSuchElementException. Every element must be an ImageButton, or the cast fails.
        val context = buttons.first().context as Activity
        for (button in buttons) {
            (button as ImageButton).setColorFilter(context.getColor(colorId))
        }
    }
}
