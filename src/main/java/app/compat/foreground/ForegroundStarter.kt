/*
 * Puts each of three services into the foreground with its own notification id. The three public
 * functions differ only in that id and all go through start. start picks the startForeground form
 * by API level.
 */
package app.compat.foreground

import android.app.Notification
import android.app.Service
import android.content.pm.ServiceInfo
import android.os.Build

/**
 * Starts a service in the foreground with its notification. From API 29 the start names the
 * service type the manifest declares for all three services (dataSync), which API 34 requires.
 * One function per service: BatteryService, DownloadService, PlugService.
 */
object ForegroundStarter {
    /**
     * The three ids are distinct, so each service keeps its own notification. A repeated start
     * with the same id replaces that service's notification instead of adding a second one.
     */
    const val BATTERY_NOTIFICATION_ID = 1
    const val DOWNLOAD_NOTIFICATION_ID = 6
    const val PLUG_NOTIFICATION_ID = 1234

    fun startBattery(service: Service, notification: Notification) = start(service, BATTERY_NOTIFICATION_ID, notification)

    fun startDownload(service: Service, notification: Notification) = start(service, DOWNLOAD_NOTIFICATION_ID, notification)

    fun startPlug(service: Service, notification: Notification) = start(service, PLUG_NOTIFICATION_ID, notification)

    private fun start(service: Service, id: Int, notification: Notification) {
        // The form that takes a service type exists only from API 29. Older devices use the
        // two-argument form.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            service.startForeground(id, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC)
        } else {
            service.startForeground(id, notification)
        }
    }
}
