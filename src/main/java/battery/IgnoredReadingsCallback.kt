/*
 * The body is empty, so the receiver can run for BatteryService without anything consuming its
 * readings.
 */
package battery

/** BatteryService's callback: the service only keeps the receiver's alerts running, so it ignores the readings. */
class IgnoredReadingsCallback : BatteryCallback {
    override fun onBatteryChanged(
        percent: Float,
        temperature: Float,
        volt: Int,
        status: Int,
        tech: String,
        health: Int,
        plugged: Int
    ) {
    }
}
