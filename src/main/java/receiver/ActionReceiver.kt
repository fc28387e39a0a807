/*
 * A BroadcastReceiver with two modes, chosen by which public constructor is used. One mode
 * forwards every intent to a callback; the other acts on a target object according to a kind code.
 * The private constructor leaves exactly one of callback and target set.
 */
package receiver

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import com.calvetec.charginganimation.chargingapp.feature.preview.PreviewActivity
import helper.ViewHelper

/**
 * A receiver that either hands each broadcast to [callback], or (target, kind) handles it here:
 * kind 6 refreshes the preview screen's clock on time and date changes.
 */
class ActionReceiver private constructor(
    private val callback: ((Any?) -> Unit)?,
    private val target: Any?,
    private val kind: Int
) : BroadcastReceiver() {

    /**
     * Callback mode; kind -1 matches no branch in onReceive.
     */
    constructor(callback: (Any?) -> Unit) : this(callback, null, -1)

    constructor(target: Any, kind: Int) : this(null, target, kind)

    override fun onReceive(context: Context, intent: Intent?) {
        // Callback mode returns early, so kind is never consulted for it.
        if (callback != null) {
            callback.invoke(intent)
            return
        }
        when (kind) {
            6 -> {
                val activity = target as PreviewActivity
                activity.binding.tvHour.text = ViewHelper.formatHour()
                activity.binding.tvDate.text = ViewHelper.formatDate(activity)
            }
        }
    }
}
