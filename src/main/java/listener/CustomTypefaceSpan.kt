/*
 * Applies the same font change for drawing and for measuring, so the measured width matches the
 * drawn text.
 */
package listener

import android.graphics.Paint
import android.text.TextPaint
import android.text.style.MetricAffectingSpan
import android.graphics.Typeface

/** Draws and measures the spanned text in [typeface], keeping the style bits the font lacks. */
class CustomTypefaceSpan(private val typeface: Typeface) : MetricAffectingSpan() {
    override fun updateDrawState(paint: TextPaint) = apply(paint)

    override fun updateMeasureState(paint: TextPaint) = apply(paint)

    private fun apply(paint: Paint) {
        val wanted = paint.typeface?.style ?: Typeface.NORMAL
        // Style bits asked for but absent from the font: wanted BOLD_ITALIC (3) with a bold font
        // (1) gives 3 and not 1 = 2, italic only.
        val missing = wanted and typeface.style.inv()
        if (missing and Typeface.BOLD != 0) paint.isFakeBoldText = true
        // A skew of -0.25 slants the glyphs to the right to fake italic.
        if (missing and Typeface.ITALIC != 0) paint.textSkewX = -0.25f
        paint.typeface = typeface
    }
}
