/*
 * Writes a single boolean flag to private shared preferences; apply saves it asynchronously, so
 * markRated returns at once.
 */
package rating

import android.content.Context

/** Remembers that the user rated the app: "rated" in the "data" preferences, read by the rate screens. */
object ReviewHelper {
    @JvmStatic
    fun markRated(context: Context) {
        context.getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("rated", true).apply()
    }
}
