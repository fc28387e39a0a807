/*
 * Captures an activity, an id and a name, so that a later call with no arguments can start that
 * download through startDownload.
 */
package ui.preview

import com.calvetec.charginganimation.chargingapp.feature.preview.PreviewActivity

/** The permission dialog's "got it": the download that waited for it goes on. */
class ApplyWallpaperRequest(
    private val activity: PreviewActivity,
    private val id: String,
    private val name: String
) : () -> Unit {
    override fun invoke() {
        activity.startDownload(id, name)
    }
}
