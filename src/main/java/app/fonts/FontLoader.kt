/*
 * Loads a font resource through ResourcesCompat and returns null when it cannot be loaded.
 */
package app.fonts

import android.content.Context
import android.graphics.Typeface
import androidx.core.content.res.ResourcesCompat

object FontLoader {
    /** The font resource [id], or null when it cannot be loaded. */
    @JvmStatic
    fun load(id: Int, context: Context): Typeface? = ResourcesCompat.getFont(context, id)
}
