/*
 * Acts as a one-argument function that DownloadService calls with the completion intent; the kind
 * number picks the behavior, and only kind 1 is handled. Every kind-1 call ends by stopping the
 * service, whether the copy happened or not.
 */
package download

import android.content.Intent
import app.screens.ScreenCallback
import com.calvetec.charginganimation.chargingapp.service.DownloadService
import java.io.File

/**
 * DownloadService's completion handler. Kind 1: DownloadManager finished the service's download
 * into public Downloads; the file is copied to filesDir/download/<link>, where the preview looks
 * for it, and ScreenCallback kind 8 removes the temporary copy and lists it as a downloaded
 * (type 0) animation. The service then stops.
 */
class DownloadCallback(private val service: DownloadService, private val kind: Int) : (Any?) -> Unit {
    override fun invoke(intent: Any?) {
        when (kind) {
            1 -> {
                val temp = File(service.downloadPath)
                val folder = File(service.filesDir, "download")
                // The link is joined to the folder as a plain string, so it must start with a
                // separator: "/a/b.gif" gives filesDir/download/a/b.gif.
                val target = File(folder.path + service.downloadLink)
                // The canonical check rejects a link that resolves outside the folder, such as one
                // containing "/../"; such a download is dropped like a failed one.
                if (DownloadHelper(service).succeeded(intent as Intent?) && temp.isFile &&
                    target.canonicalPath.startsWith(folder.canonicalPath + File.separator)
                ) {
                    target.parentFile?.mkdirs()
                    temp.copyTo(target, overwrite = true)
                    ScreenCallback(service, 8).invoke(target.path)
                } else {
                    // Only the temporary file is removed; an earlier copy at target stays.
                    temp.delete()
                }
                service.stopSelf()
            }
        }
    }
}
