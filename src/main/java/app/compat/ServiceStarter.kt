/*
 * Starts a service through ContextCompat, so callers need no API-level check of their own.
 */
package app.compat

import android.content.Context
import android.content.Intent
import androidx.core.content.ContextCompat

/** Starts a service as a foreground service from API 26, as a plain service before. */
object ServiceStarter {
    @JvmStatic
    fun startForegroundService(context: Context, intent: Intent) {
        // ContextCompat makes the foreground-start call on API 26 and later, and a plain
        // startService before that.
        ContextCompat.startForegroundService(context, intent)
    }
}
