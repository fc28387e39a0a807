package app.battery.alert

import com.calvetec.charginganimation.chargingapp.broadcast_receiver.BatteryInfoReceiver

/**
 * Runs one action chosen by type: 0 to 2 call prefHelper.d with false for one key, 3 releases
 * ringtonePlayer and nulls it, as any other value does, so a later alert can play again.
 */
class BatteryAlertTask(
    val receiver: BatteryInfoReceiver,
    val type: Int
) : Runnable {

    override fun run() {
        when (type) {
            0 -> {
                receiver.prefHelper.putBoolean("is_show_full_battery_notification", false)
            }

            1 -> {
                receiver.prefHelper.putBoolean("is_show_low_battery_notification", false)
            }

            2 -> {
                receiver.prefHelper.putBoolean("is_show_high_temp_battery_notification", false)
            }

            3 -> {
                receiver.ringtonePlayer?.release()
                receiver.ringtonePlayer = null
            }

            else -> {
                receiver.ringtonePlayer?.release()
                receiver.ringtonePlayer = null
            }
        }
    }
}
