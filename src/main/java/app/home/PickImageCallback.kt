/*
 * Handles the result of the image picker. The picked content is copied into the app's files under
 * a time-based name. The copy is recorded as a custom Anim row and opened in PreviewActivity. The
 * link stored and passed on is a FileProvider Uri of the copy, not the picker's Uri. Everything
 * runs in onActivityResult in order: copy, insert, then start the preview.
 */
package app.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.webkit.MimeTypeMap
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.core.content.FileProvider
import androidx.fragment.app.Fragment
import com.calvetec.charginganimation.chargingapp.db.AppDatabase
import com.calvetec.charginganimation.chargingapp.feature.preview.PreviewActivity
import com.calvetec.charginganimation.chargingapp.model.Anim
import java.io.File

/**
 * The image picked for a custom animation (from Home or Gallery's Customized page): it is copied
 * into the app's files under an extension from its MIME type (so it outlives the picker's grant),
 * kept as a type-1 row and opened in the preview. Its link is this app's content Uri of the copy:
 * it ends in that extension, so a GIF is a GIF to the Customized page, the preview, the wallpaper
 * service and the charging screen, which all load it as a Uri.
 */
class PickImageCallback(private val fragment: Fragment, private val type: Int) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val picked = result.data?.data
        // A cancelled pick, a missing Uri or a fragment no longer attached ends here with nothing
        // written.
        if (result.resultCode != Activity.RESULT_OK || picked == null || !fragment.isAdded) return
        val context = fragment.requireContext()
        val extension = MimeTypeMap.getSingleton()
            .getExtensionFromMimeType(context.contentResolver.getType(picked)) ?: "jpg"
        // mkdirs makes the custom folder on first use. The millisecond timestamp gives each pick
        // its own file name.
        val file = File(File(context.filesDir, "custom").apply { mkdirs() }, "custom_${System.currentTimeMillis()}.$extension")
        // If the stream cannot be opened, the method returns before the database insert and the
        // preview.
        val input = context.contentResolver.openInputStream(picked) ?: return
        // use closes both streams even if the copy throws. A failed copy can leave a partial file
        // behind.
        input.use { source -> file.outputStream().use { source.copyTo(it) } }
        // The authority must match a FileProvider declared for this package, and the file must sit
        // under one of its configured paths, or getUriForFile throws.
        val link = FileProvider.getUriForFile(context, "${context.packageName}.fileprovider", file).toString()
        AppDatabase.provider.getDatabase(context).animDao()
            .insertAnim(Anim(0, link, file.path, CUSTOM_TYPE, "custom", 1, 0))
        // The preview gets the new link under "local_uri" and is told it came from the gallery.
        val extras = Bundle().apply {
            putString("local_uri", link)
            putString("key_screen_preview", "gallery")
        }
        fragment.startActivity(Intent(context, PreviewActivity::class.java).putExtras(extras))
    }

    private companion object {
        /** Anim.type of the animations made from a picked image. */
        const val CUSTOM_TYPE = 1
    }
}
