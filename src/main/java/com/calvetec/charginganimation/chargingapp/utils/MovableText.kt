/*
 * Sets up marquee scrolling once, in init, after the layout attributes are applied.
 */
package com.calvetec.charginganimation.chargingapp.utils

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/** A one-line text that scrolls (marquee) when it is longer than its view. */
class MovableText @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {
    init {
        setSingleLine()
        ellipsize = TextUtils.TruncateAt.MARQUEE
        // -1 repeats the marquee forever.
        marqueeRepeatLimit = -1
        // A marquee only runs on a selected view, so selecting it here starts scrolling without
        // focus.
        isSelected = true
    }
}
