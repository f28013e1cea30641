/*
 * Holds two nine-entry color palettes read from the current theme's attributes and tints button
 * backgrounds through color filters. initializeBackgroundColors and initializeButtonColors must
 * run before getBackground or colorizeButton, because both arrays start null and are read with a
 * non-null assertion. Calling either initializer again replaces its palette with the theme's
 * current values.
 */
package com.jaltaro.memoryselect.graphics

import android.content.Context
import android.graphics.LightingColorFilter
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.view.View
import com.jaltaro.memoryselect.R
import com.jaltaro.memoryselect.getColorFromAttr

object Color {
    /**
     * Null until initializeBackgroundColors runs; its nine entries are indexed 0 to 8.
     */
    private var backgroundColors: Array<Int>? = null
    private var buttonColors: Array<Int>? = null

    fun getBackground(): Array<Int> {
        return backgroundColors!!
    }
    fun colorizeButton(button: View, index: Int) {
        // index must be 0 to 8; any other value throws ArrayIndexOutOfBoundsException. The SRC
        // filter paints the palette color in place of the drawable's own colors.
        button.background.colorFilter = PorterDuffColorFilter(buttonColors!![index], PorterDuff.Mode.SRC)
    }

    fun resetColor(button: View) {
        // Restores the theme's plain button color, undoing colorizeButton or colorizeButtonWrong.
        val resetColor = getDefaultColor(button.context)
        button.background.colorFilter = PorterDuffColorFilter(resetColor, PorterDuff.Mode.SRC)
    }
    private fun getDefaultColor(context: Context): Int {
        return context.getColorFromAttr(R.attr.button_color)
    }

    fun initializeButtonColors(context: Context) {
        buttonColors = arrayOf(
            context.getColorFromAttr(R.attr.button_color_1),
            context.getColorFromAttr(R.attr.button_color_2),
            context.getColorFromAttr(R.attr.button_color_3),
            context.getColorFromAttr(R.attr.button_color_4),
            context.getColorFromAttr(R.attr.button_color_5),
            context.getColorFromAttr(R.attr.button_color_6),
            context.getColorFromAttr(R.attr.button_color_7),
            context.getColorFromAttr(R.attr.button_color_8),
            context.getColorFromAttr(R.attr.button_color_9)
        )
    }

    fun initializeBackgroundColors(context: Context) {
        backgroundColors = arrayOf(
                context.getColorFromAttr(R.attr.bg_color_1),
                context.getColorFromAttr(R.attr.bg_color_2),
                context.getColorFromAttr(R.attr.bg_color_3),
                context.getColorFromAttr(R.attr.bg_color_4),
                context.getColorFromAttr(R.attr.bg_color_5),
                context.getColorFromAttr(R.attr.bg_color_6),
                context.getColorFromAttr(R.attr.bg_color_7),
                context.getColorFromAttr(R.attr.bg_color_8),
                context.getColorFromAttr(R.attr.bg_color_9)
        )
    }

    fun colorizeButtonWrong(button: View) {
        val wrongColor = button.context.getColorFromAttr(R.attr.wrong_button_color)
        // A lighting filter multiplies each color channel by 0 and then adds wrongColor, so every
        // pixel's RGB becomes wrongColor while its alpha is kept.
        button.background.colorFilter = LightingColorFilter(0, wrongColor)
    }
}
