/*
 * Handles a broadcast for the preview screen as an (Any?) -> Unit callback, switching on a kind
 * code fixed at construction. For kind 0 it reads the outcome with DownloadHelper and updates
 * PreviewActivity's flags and layouts. Any other kind does nothing.
 */
package preview

import android.content.Intent
import android.widget.Toast
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.feature.preview.PreviewActivity
import download.DownloadHelper
import helper.ViewHelper

/**
 * Broadcasts seen by the preview screen. Kind 0: a download of this app finished. A successful one
 * swaps the download button for the apply buttons (DownloadService keeps the file); a failed one
 * lets the user try again.
 */
class ReceiverCallback(private val activity: PreviewActivity, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(intent: Any?) {
        when (kind) {
            0 -> {
                // Cleared on either outcome, so a new download may be started after this one ends.
                activity.isDownloadStarted = false
                // The argument is cast to Intent? before DownloadHelper decides whether the
                // download succeeded.
                if (DownloadHelper(activity).succeeded(intent as Intent?)) {
                    activity.isGifDownloaded = true
                    ViewHelper.setGone(activity.binding.layoutDownload)
                    ViewHelper.setVisible(activity.binding.layoutApplyAndSetWall)
                } else {
                    Toast.makeText(activity, R.string.preview_download_failed, Toast.LENGTH_SHORT).show()
                }
            }
        }
    }
}
