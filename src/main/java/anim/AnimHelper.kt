/*
 * Forwards the battery level and charging status to the gauge view, and keeps the last status
 * readable through chargingStatus.
 */
package anim

import android.content.Context
import shape.Triangle

/** Keeps the charging gauge ([Triangle]) in step with the battery level and status. */
class AnimHelper(context: Context, private val triangle: Triangle, level: Int) {
    var chargingStatus: String = ""
        private set

    /**
     * Applying the level here lets the gauge show the starting value before any setter runs.
     */
    init {
        triangle.level = level
    }

    fun setBatteryLevel(level: Int) {
        triangle.level = level
    }

    fun setChargingStatus(status: String) {
        chargingStatus = status
        triangle.contentDescription = status
    }
}
