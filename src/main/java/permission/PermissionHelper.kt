/*
 * Picks the runtime permissions to request from the device's API level and checks whether all of
 * them are granted. requiredPermissions and allPermissions are getters, so each read builds a new
 * array. hasAllPermissions passes allPermissions to AppUtils.hasPermissions.
 */
package permission

import android.Manifest
import android.content.Context
import android.os.Build
import util.AppUtils

/**
 * The runtime permissions the app asks for: [requiredPermissions] for images (media images from
 * API 33, external storage before; writing only up to API 28, as the manifest declares) and, from
 * API 33, [notificationPermission] for the download and battery notifications.
 */
class PermissionHelper(private val context: Context) {

    /** True when the storage and (from API 33) notification permissions are all granted. */
    fun hasAllPermissions(): Boolean = AppUtils.hasPermissions(context, allPermissions)

    companion object {
        const val notificationPermission = Manifest.permission.POST_NOTIFICATIONS

        @JvmStatic
        val requiredPermissions: Array<String>
            get() = when {
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU -> arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                // The check is strictly greater than P (API 28), so this branch covers API 29 to
                // 32 and asks only to read.
                Build.VERSION.SDK_INT > Build.VERSION_CODES.P -> arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE)
                else -> arrayOf(
                    Manifest.permission.READ_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            }

        // When AppUtils.isTiramisuOrAbove() holds, the notification permission is appended, for
        // example giving [READ_MEDIA_IMAGES, POST_NOTIFICATIONS]. Otherwise the storage array is
        // returned alone.
        @JvmStatic
        val allPermissions: Array<String>
            get() = if (AppUtils.isTiramisuOrAbove()) requiredPermissions + notificationPermission
            else requiredPermissions
    }
}
