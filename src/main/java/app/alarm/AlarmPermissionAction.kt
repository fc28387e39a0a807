/*
 * A callback object, callable as a plain function, that stores one alarm switch as on and updates
 * its image.
 */
package app.alarm

import com.calvetec.charginganimation.chargingapp.R

/**
 * Turns one alarm on once its permissions are granted: saves its switch and shows it on.
 * kind: 0 full battery, 1 high temperature, 2 low battery (as AlarmToggleListener passes them).
 */
class AlarmPermissionAction(val fragment: AlarmFragment, val kind: Int) : () -> Unit {
    override fun invoke() {
        // Any kind other than 0 or 1 falls to the low-battery alarm; for example, kind 5 sets
        // enable_low_battery.
        val (key, switch) = when (kind) {
            0 -> "enable_alarm_full_battery" to fragment.binding.switchFullBattery
            1 -> "enable_high_temperature" to fragment.binding.switchHighTemp
            else -> "enable_low_battery" to fragment.binding.switchLowBattery
        }
        fragment.prefHelper.putBoolean(key, true)
        switch.setImageResource(R.drawable.switch_alarm_true)
    }
}
