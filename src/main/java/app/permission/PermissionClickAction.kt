/*
 * One function object, chosen by kind, serves all of the permission screen's buttons. Storage
 * access goes through the runtime permission dialog and overlay access through the system settings
 * screen. Continue records the choice in prefHelper and then replaces the task with the next
 * screen.
 */
package app.permission

import android.Manifest
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import androidx.core.app.ActivityCompat
import app.utils.AppUtils
import com.calvetec.charginganimation.chargingapp.feature.interest.InterestActivity
import com.calvetec.charginganimation.chargingapp.feature.main.MainActivity
import com.calvetec.charginganimation.chargingapp.feature.permission.PermissionActivity
import com.welvora.library.Utils.RemoteConfigHelper

/**
 * The permission screen's actions. 0: ask for the media permission (API 33+) or the storage
 * permissions; 1: open the overlay permission settings; 2: Continue, which remembers it and goes
 * on to the interest screen (if "test_interest" is on and no interest was chosen yet) or Main.
 */
class PermissionClickAction(
    val activity: PermissionActivity,
    val kind: Int
) : (Any?) -> Unit {

    override fun invoke(view: Any?) {
        when (kind) {
            0 -> {
                // API 33 split storage access into per-media permissions, so newer systems ask
                // only for image reading.
                val permissions = if (AppUtils.isTiramisuOrAbove()) {
                    arrayOf(Manifest.permission.READ_MEDIA_IMAGES)
                } else {
                    arrayOf(
                        Manifest.permission.READ_EXTERNAL_STORAGE,
                        Manifest.permission.WRITE_EXTERNAL_STORAGE
                    )
                }
                // The answer comes back in the activity's onRequestPermissionsResult with request
                // code REQUEST_STORAGE.
                ActivityCompat.requestPermissions(activity, permissions, REQUEST_STORAGE)
            }

            1 -> {
                activity.startActivity(
                    Intent(
                        Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + activity.packageName)
                    )
                )
            }

            else -> {
                activity.prefHelper.putBoolean("is_permission_continue", true)
                // The interest screen shows only when the local test_interest flag is still false
                // and the remote config enables it. For example, a local value of true skips the
                // screen whatever the remote says.
                val showInterest = !activity.prefHelper.getBoolean("test_interest") &&
                    RemoteConfigHelper.getInstance().get_config(activity, "test_interest")
                val next = if (showInterest) InterestActivity::class.java else MainActivity::class.java
                activity.startActivity(Intent(activity, next))
                // finishAffinity closes this activity and those below it in the task, so Back from
                // the next screen cannot return here.
                activity.finishAffinity()
            }
        }
    }

    companion object {
        const val REQUEST_STORAGE = 101
    }
}
