/*
 * Runs the pending alarm action and starts the battery service, but only if the hosting activity
 * holds every permission AppUtils checks.
 */
package app.alarm

import app.utils.AppUtils

/**
 * The permission dialog's "Got it": the pending alarm is turned on and the service started once
 * every permission is granted; otherwise the switch stays off until the next tap.
 */
class GotItAction(val fragment: AlarmFragment, val action: AlarmPermissionAction) : () -> Unit {
    override fun invoke() {
        if (AppUtils.hasAllPermissions(fragment.requireActivity())) {
            action.invoke()
            fragment.startBatteryService()
        }
    }
}
