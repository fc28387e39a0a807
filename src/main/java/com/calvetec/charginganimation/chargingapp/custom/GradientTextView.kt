/*
 * Text view that paints its text with a LinearGradient chosen by angle instead of the normal text
 * colour. Each gradient branch builds its shader once, caches it in gradient and sets it on the
 * view's own TextPaint. It then draws the text itself and calls invalidate(), which asks for
 * another draw every frame. Because of the cache, the first branch drawn and the size measured
 * then fix the gradient until the view is recreated.
 */
package com.calvetec.charginganimation.chargingapp.custom

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Shader
import android.text.TextPaint
import android.util.AttributeSet
import com.calvetec.charginganimation.chargingapp.R
import style.GradientAngle
import widget.BaseTextView

/**
 * onDraw calls super only for NO_GRADIENT; otherwise the base class's text rendering is skipped and only the text
 * drawn here appears.
 */
class GradientTextView(context: Context, attrs: AttributeSet?) : BaseTextView(context, attrs) {
    /**
     * With null positions the three colours are spread evenly at 0, 0.5 and 1, so the bottom
     * colour fills the right half.
     */
    private val horizontalGradientColors = intArrayOf(
        context.getColor(R.color.gradien_top),
        context.getColor(R.color.gradient_bottom),
        context.getColor(R.color.gradient_bottom)
    )

    private val verticalGradientColors = intArrayOf(
        context.getColor(R.color.gradien_top),
        context.getColor(R.color.gradient_bottom)
    )
    /**
     * The same colour at both ends gives a solid fill that still goes through the shader path.
     */
    private val noGradientColors = intArrayOf(context.getColor(R.color.no_gradient), context.getColor(R.color.no_gradient))
    private var gradient: LinearGradient? = null
    /**
     * This is the paint the base class draws with, so a shader left on it would also tint
     * super.onDraw. That is why NO_GRADIENT clears it.
     */
    private val paint: TextPaint? = getPaint()

    /**
     * Set this before the first draw: a later change alters the layout, but the cached gradient is
     * kept.
     */
    var angle: GradientAngle = GradientAngle.TOP_TO_BOTTOM

    override fun onDraw(canvas: Canvas) {
        val paint: Paint? = paint
        val width = measuredWidth.toFloat()
        // For example, a measured height of 140 px gives 100. LEFT_RIGHT uses this as the
        // baseline, and the vertical gradients span 0 to this value.
        val height = (measuredHeight / 1.4).toFloat()
        when (angle) {
            GradientAngle.LEFT_RIGHT -> {
                if (gradient == null) {
                    gradient = LinearGradient(
                        0f,
                        0f,
                        width,
                        0f,
                        horizontalGradientColors,
                        null,
                        Shader.TileMode.CLAMP
                    )
                }
                paint?.shader = gradient
                val text: String = text.toString()
                // Leading and trailing spaces are removed, so the text starts at x 0.
                canvas.drawText(text.trim(), 0f, height, paint!!)
                invalidate()
            }

            GradientAngle.TOP_TO_BOTTOM -> {
                if (gradient == null) {
                    gradient = LinearGradient(
                        0f,
                        0f,
                        0f,
                        height,
                        verticalGradientColors,
                        null,
                        Shader.TileMode.CLAMP
                    )
                }
                paint?.shader = gradient
                // The baseline is centred in the reduced height: with height 100 and textSize 40,
                // it sits at 50 + 20 = 70.
                canvas.drawText(
                    text.toString(),
                    0f,
                    ((height / 2) + textSize / 2),
                    paint!!
                )
                invalidate()
            }

            GradientAngle.TOP_TO_BOTTOM_ONE_COLOR -> {
                if (gradient == null) {
                    gradient = LinearGradient(
                        0f,
                        0f,
                        0f,
                        height,
                        noGradientColors,
                        null,
                        Shader.TileMode.CLAMP
                    )
                }
                paint?.shader = gradient
                canvas.drawText(
                    text.toString(),
                    0f,
                    ((height / 2) + textSize / 2),
                    paint!!
                )
                invalidate()
            }
            // The only branch that uses the base class's drawing; it clears the shader first so
            // the text keeps its plain colour.
            GradientAngle.NO_GRADIENT -> { paint?.shader = null; super.onDraw(canvas) }
        }
    }
}
