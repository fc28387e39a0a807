/*
 * An implementer receives every field at once for each broadcast; status, health and plugged are
 * BatteryManager constants.
 */
package battery

/** What BatteryInfoReceiver reads from each battery broadcast. */
interface BatteryCallback {
    fun onBatteryChanged(
        percent: Float,
        temperature: Float,
        volt: Int,
        status: Int,
        tech: String,
        health: Int,
        plugged: Int
    )
}
