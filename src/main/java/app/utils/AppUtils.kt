/*
 * Each method only forwards to another helper. hasAllPermissions is the exception: it builds a new
 * permission.PermissionHelper on every call instead of going through util.AppUtils.
 */
package app.utils

import android.app.Activity
import android.content.Context
import permission.PermissionHelper

/** The screens' names for the helpers of [util.AppUtils]; each hands on to it. */
object AppUtils {
    /**
     * PermissionClickAction uses this check to choose between the media permission and the storage
     * permissions.
     */
    @JvmStatic fun isTiramisuOrAbove(): Boolean = util.AppUtils.isTiramisuOrAbove()
    @JvmStatic fun hasPermission(context: Context, permission: String): Boolean =
        util.AppUtils.hasPermission(context, permission)
    @JvmStatic fun hasStoragePermission(context: Context): Boolean = util.AppUtils.hasStoragePermission(context)
    @JvmStatic fun hasAllPermissions(context: Context): Boolean = PermissionHelper(context).hasAllPermissions()
    @JvmStatic fun openAppSettings(activity: Activity) = util.AppUtils.openAppSettings(activity)
}
