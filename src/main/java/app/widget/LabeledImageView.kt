/*
 * Draws the content description, centred, on top of whatever image the view already shows. When
 * there is no description, only the image is drawn.
 */
package app.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Typeface
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView

/**
 * An icon-only button whose art is a plain placeholder shape: it writes its content description
 * over the shape, so the button carries its word and hides or fades with it.
 */
class LabeledImageView(context: Context, attrs: AttributeSet?) : AppCompatImageView(context, attrs) {
    private val paint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.BLACK
        textAlign = Paint.Align.CENTER
        typeface = Typeface.DEFAULT_BOLD
        // This is 10 sp converted to pixels, so the label follows the user's font scale.
        textSize = 10 * resources.displayMetrics.scaledDensity
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        val word = contentDescription ?: return
        // Subtracting the mean of descent and ascent shifts the baseline so that the middle of the
        // text, not its baseline, sits at the view's centre.
        canvas.drawText(word.toString(), width / 2f, height / 2f - (paint.descent() + paint.ascent()) / 2, paint)
    }
}
