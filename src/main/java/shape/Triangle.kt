/*
 * Draws an upward-pointing triangle whose lower part is filled green in proportion to level, with
 * a white outline drawn over it. Setting level clamps the value and triggers a redraw.
 */
package shape

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.view.View

/** A triangle that fills from the bottom up to [level] percent: the charge gauge AnimHelper drives. */
class Triangle(context: Context) : View(context) {
    var level: Int = 0
        set(value) {
            // Clamped, so 150 becomes 100 and -5 becomes 0.
            field = value.coerceIn(0, 100)
            invalidate()
        }

    private val outline = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.STROKE; color = Color.WHITE }
    private val fill = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.GREEN }
    private val path = Path()

    override fun onDraw(canvas: Canvas) {
        val w = width.toFloat()
        val h = height.toFloat()
        path.reset()
        path.moveTo(w / 2, 0f)
        path.lineTo(w, h)
        path.lineTo(0f, h)
        path.close()
        canvas.save()
        // The clip top is h*(100-level)/100: with h 200 and level 25 it is 150, so only the bottom
        // 50 pixels of the fill show.
        canvas.clipRect(0f, h * (100 - level) / 100f, w, h)
        canvas.drawPath(path, fill)
        canvas.restore()
        // Drawn after restore, so the outline is never clipped.
        canvas.drawPath(path, outline)
    }
}
