/*
 * Receives an activity result and acts only for kind 6. There, an OK result counts as a wallpaper
 * change: a new receiver's onReceive is called directly with an intent built here.
 */
package callbacks

import android.app.Activity
import android.content.Context
import android.content.Intent
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import com.calvetec.charginganimation.chargingapp.broadcast_receiver.WallPaperChangeReceiver

/**
 * Activity results of the preview screen. Kind 6 is the live-wallpaper picker: once the user
 * confirms the wallpaper, the change goes on as WallPaperChangeReceiver handles it (the success
 * screen).
 */
class ResultCallback(private val target: Any, private val kind: Int) : ActivityResultCallback<ActivityResult> {
    override fun onActivityResult(result: ActivityResult) {
        when (kind) {
            6 -> if (result.resultCode == Activity.RESULT_OK) {
                // target must be a Context here, and any result code other than OK does nothing.
                WallPaperChangeReceiver().onReceive(target as Context, Intent(Intent.ACTION_WALLPAPER_CHANGED))
            }
        }
    }
}
