/*
 * Formats the current time and date with a new SimpleDateFormat on every call.
 */
package util

import android.content.Context
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** Clock texts of the lock-screen style screens: "HH:mm" and a day like "Mon, 05 Feb". */
object ViewHelper {
    @JvmStatic
    fun formatHour(): String = SimpleDateFormat("HH:mm", Locale.getDefault()).format(Date())

    /**
     * Uses the context's first configured locale, whereas formatHour uses the default locale.
     */
    @JvmStatic
    fun formatDate(context: Context): String =
        SimpleDateFormat("EEE, dd MMM", context.resources.configuration.locales[0]).format(Date())
}
