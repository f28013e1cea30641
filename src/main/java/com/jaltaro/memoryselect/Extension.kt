/*
 * Resolves a theme attribute, following references, and returns the resolved value's data, such as
 * a packed color.
 */
package com.jaltaro.memoryselect

import android.content.Context
import android.util.TypedValue
import androidx.annotation.AttrRes

fun Context.getColorFromAttr(
    @AttrRes attrColor: Int,
    typedValue: TypedValue = TypedValue()
): Int {
    theme.resolveAttribute(attrColor, typedValue, true)
    return typedValue.data
}
