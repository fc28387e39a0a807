/*
 * Handles one click on a preview item, with the action code fixed at construction and the invoke
 * argument ignored. Codes 0 and 2 log "custom_wallpaper_click", store the path under
 * "wallpaper_path" in the private "data" preferences, and then ask the activity to set that path
 * as wallpaper. Every other code logs "apply_custom_animation_click" and opens
 * ApplySettingsDialog, which receives the path under "anim_path".
 */
package ui.preview

import android.content.Context
import android.os.Bundle
import com.calvetec.charginganimation.chargingapp.feature.preview.PreviewActivity
import com.google.firebase.analytics.FirebaseAnalytics
import app.ui.applysettings.ApplySettingsDialog

// action 0 and 2 apply the path as wallpaper, 1 and others open the animation settings dialog
class PreviewActionHandler(
    private val activity: PreviewActivity,
    private val path: String,
    private val action: Int
) : (Any?) -> Unit {

    override fun invoke(it: Any?) {
        when (action) {

            0 -> {
                FirebaseAnalytics.getInstance(activity).logEvent(Bundle(), "custom_wallpaper_click")
                val pref = activity.getSharedPreferences("data", Context.MODE_PRIVATE)
                val edit = pref.edit()
                // The path is saved with apply(), which writes to disk asynchronously, before
                // setAsWallpaper is called.
                edit.putString("wallpaper_path", path)
                edit.apply()
                activity.setAsWallpaper(path)
            }

            1 -> {
                FirebaseAnalytics.getInstance(activity).logEvent(
                    Bundle(),
                    "apply_custom_animation_click"
                )

                val bundle = Bundle()
                // The dialog reads the path back from its arguments under this key.
                bundle.putString("anim_path", path)

                val dialogSettings = ApplySettingsDialog()
                dialogSettings.arguments = bundle
                dialogSettings.show(activity.supportFragmentManager, dialogSettings.tag)

            }

            // This does the same as case 0.
            2 -> {
                FirebaseAnalytics.getInstance(activity).logEvent(Bundle(), "custom_wallpaper_click")
                val pref = activity.getSharedPreferences("data", Context.MODE_PRIVATE)
                val edit = pref.edit()
                edit.putString("wallpaper_path", path)
                edit.apply()
                activity.setAsWallpaper(path)
            }

            else -> {
                // Any code other than 0, 1 or 2 behaves like case 1. For example, 3 opens the
                // settings dialog.
                FirebaseAnalytics.getInstance(activity).logEvent(
                    Bundle(),
                    "apply_custom_animation_click"
                )

                val bundle = Bundle()
                bundle.putString("anim_path", path)

                val dialogSettings = ApplySettingsDialog()
                dialogSettings.arguments = bundle
                dialogSettings.show(activity.supportFragmentManager, dialogSettings.tag)

            }
        }
    }
}
