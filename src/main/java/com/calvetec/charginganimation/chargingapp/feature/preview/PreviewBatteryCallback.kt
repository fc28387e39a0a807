/*
 * Receives each battery update and routes it to the target by the kind number; kinds other than 3
 * do nothing, and only the percentage is used.
 */
package com.calvetec.charginganimation.chargingapp.feature.preview

import battery.BatteryCallback

/**
 * The preview's battery callback. Kind 3 fills the preview's battery pin
 * with the current percentage.
 */
class PreviewBatteryCallback(private val target: Any, private val kind: Int) : BatteryCallback {
    override fun onBatteryChanged(
        percent: Float,
        temperature: Float,
        volt: Int,
        status: Int,
        tech: String,
        health: Int,
        plugged: Int
    ) {
        when (kind) {
            // toInt truncates, so 87.9 shows as "87%"; the cast needs target to be a
            // PreviewActivity.
            3 -> (target as PreviewActivity).binding.tvPin.text = "${percent.toInt()}%"
        }
    }
}
