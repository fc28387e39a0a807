/*
 * Callers register through this one method so that the API level check lives in one place. Below
 * Tiramisu the overload without a flag applies, and runtime receivers registered with it are
 * exported by default.
 */
package app.util

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import android.os.Build

/**
 * Registers a runtime receiver. From API 33 the export flag is required: receivers are exported,
 * because DownloadManager's completion broadcast comes from another process. The other
 * registration names (ReceiverRegistrar, CompatHelper) hand on to this one.
 */
object ReceiverCompat {
    @JvmStatic
    fun register(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED)
        } else {
            context.registerReceiver(receiver, filter)
        }
    }
}
