/*
 * Turns connectivity broadcasts into a Boolean passed to the callback and ignores every other
 * action. It relies on the deprecated CONNECTIVITY_ACTION and activeNetworkInfo APIs, hence the
 * suppressions.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.net.ConnectivityManager

/**
 * The connectivity receiver that BaseActivity registers for CONNECTIVITY_ACTION. Each broadcast
 * hands the callback (ScreenCallback kind 0) a Boolean: true when a connected network is
 * available.
 */
class ConnectivityReceiver(private val callback: (Any?) -> Any?) : BroadcastReceiver() {
    @Suppress("DEPRECATION")
    override fun onReceive(context: Context, intent: Intent?) {
        // A null intent has a null action, so it fails this check and is ignored too.
        if (intent?.action != ConnectivityManager.CONNECTIVITY_ACTION) return
        callback(isNetworkAvailable(context))
    }

    @Suppress("DEPRECATION")
    private fun isNetworkAvailable(context: Context): Boolean {
        val manager = context.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        // A missing manager or no active network both give false rather than null.
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
