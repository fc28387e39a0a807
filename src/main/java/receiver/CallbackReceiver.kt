/*
 * Adapts an (Any?) -> Unit function to a BroadcastReceiver, passing the intent as it arrives, null
 * included, and ignoring the context.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** A receiver that hands each broadcast's intent to [callback]. */
class CallbackReceiver(private val callback: (Any?) -> Unit) : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        callback(intent)
    }
}
