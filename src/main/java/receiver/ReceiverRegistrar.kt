/*
 * Two aliases that both forward their arguments unchanged to ReceiverCompat.register and return
 * its result. They differ only in name, so either one works for any receiver and filter.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.IntentFilter
import app.util.ReceiverCompat

/** Receiver registration under the charging screen's names; see [ReceiverCompat]. */
object ReceiverRegistrar {
    @JvmStatic
    fun registerBatteryReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) =
        ReceiverCompat.register(context, receiver, filter)

    @JvmStatic
    fun registerTimeReceiver(context: Context, receiver: BroadcastReceiver, filter: IntentFilter) =
        ReceiverCompat.register(context, receiver, filter)
}
