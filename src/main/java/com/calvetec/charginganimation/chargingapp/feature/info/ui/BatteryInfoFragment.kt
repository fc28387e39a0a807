/*
 * Implements BatteryCallback itself and owns a BatteryInfoReceiver only between onResume and
 * onPause. While the page is visible, readings flow from the receiver to onBatteryChanged and into
 * the view's text fields; nothing runs in the background. Each numeric code from the broadcast is
 * mapped to a string resource before it is formatted.
 */
package com.calvetec.charginganimation.chargingapp.feature.info.ui

import android.content.Intent
import android.content.IntentFilter
import android.os.BatteryManager
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import battery.BatteryCallback
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.broadcast_receiver.BatteryInfoReceiver

/**
 * Info page 0: the battery's state as BatteryInfoReceiver reports it, refreshed on each
 * battery broadcast while the page is resumed.
 */
class BatteryInfoFragment : Fragment(), BatteryCallback {

    /**
     * This is non-null only while the page is resumed, and it is the object that onPause
     * unregisters.
     */
    private var receiver: BatteryInfoReceiver? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_battery_info, container, false)

    override fun onResume() {
        super.onResume()
        // The battery broadcast is sticky: registering delivers the current state at once.
        receiver = BatteryInfoReceiver(this).also {
            requireContext().registerReceiver(it, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        }
    }

    override fun onPause() {
        super.onPause()
        receiver?.let { requireContext().unregisterReceiver(it) }
        // Clearing the field means the same receiver is never unregistered twice, which would
        // throw IllegalArgumentException.
        receiver = null
    }

    override fun onBatteryChanged(
        percent: Float,
        temperature: Float,
        volt: Int,
        status: Int,
        tech: String,
        health: Int,
        plugged: Int
    ) {
        // A broadcast can arrive after the view is destroyed; there are then no text fields, so
        // the update is skipped.
        val root = view ?: return
        // Each TextView is looked up by id on every update, seven times per reading.
        fun show(id: Int, text: String) { root.findViewById<TextView>(id).text = text }
        // The percentage is truncated, not rounded, so 87.9 shows as 87.
        show(R.id.tv_battery_level, getString(R.string.info_battery_level, percent.toInt()))
        show(R.id.tv_battery_temperature, getString(R.string.info_battery_temperature, temperature))
        show(R.id.tv_battery_voltage, getString(R.string.info_battery_voltage, volt))
        // Status, health and plugged each take two lookups: the code picks a label resource, and
        // that label is then placed into the formatted line.
        show(R.id.tv_battery_status, getString(R.string.info_battery_status, getString(statusName(status))))
        show(R.id.tv_battery_health, getString(R.string.info_battery_health, getString(healthName(health))))
        show(R.id.tv_battery_technology, getString(R.string.info_battery_technology, tech))
        show(R.id.tv_battery_plugged, getString(R.string.info_battery_plugged, getString(pluggedName(plugged))))
    }

    /**
     * Any status outside these four, such as BATTERY_STATUS_UNKNOWN, shows the shared unknown
     * label.
     */
    private fun statusName(status: Int) = when (status) {
        BatteryManager.BATTERY_STATUS_CHARGING -> R.string.info_status_charging
        BatteryManager.BATTERY_STATUS_DISCHARGING -> R.string.info_status_discharging
        BatteryManager.BATTERY_STATUS_FULL -> R.string.info_status_full
        BatteryManager.BATTERY_STATUS_NOT_CHARGING -> R.string.info_status_not_charging
        else -> R.string.info_unknown
    }

    /**
     * Health codes without a case, such as BATTERY_HEALTH_UNSPECIFIED_FAILURE, also fall back to
     * the unknown label.
     */
    private fun healthName(health: Int) = when (health) {
        BatteryManager.BATTERY_HEALTH_GOOD -> R.string.info_health_good
        BatteryManager.BATTERY_HEALTH_OVERHEAT -> R.string.info_health_overheat
        BatteryManager.BATTERY_HEALTH_DEAD -> R.string.info_health_dead
        BatteryManager.BATTERY_HEALTH_OVER_VOLTAGE -> R.string.info_health_over_voltage
        BatteryManager.BATTERY_HEALTH_COLD -> R.string.info_health_cold
        else -> R.string.info_unknown
    }

    /**
     * 0, meaning no power source, and any source without a case both show the none label.
     */
    private fun pluggedName(plugged: Int) = when (plugged) {
        BatteryManager.BATTERY_PLUGGED_AC -> R.string.info_plugged_ac
        BatteryManager.BATTERY_PLUGGED_USB -> R.string.info_plugged_usb
        BatteryManager.BATTERY_PLUGGED_WIRELESS -> R.string.info_plugged_wireless
        else -> R.string.info_plugged_none
    }
}
