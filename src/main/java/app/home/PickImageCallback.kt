package app.home

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultCallback
import androidx.fragment.app.Fragment
import com.calvetec.charginganimation.chargingapp.db.AppDatabase
import com.calvetec.charginganimation.chargingapp.feature.preview.PreviewActivity
import com.calvetec.charginganimation.chargingapp.model.Anim

/**
 * The image picked for a custom animation (from Home or Gallery's Customized page): its Uri is kept
 * as the link of a type-1 row, which the Customized page, the apply dialog and the charging screen
 * load as a Uri, and it is opened in the preview.
 */
class PickImageCallback(private val fragment: Fragment, private val type: Int) :
    ActivityResultCallback<ActivityResult> {

    override fun onActivityResult(result: ActivityResult) {
        val picked = result.data?.data
        if (result.resultCode != Activity.RESULT_OK || picked == null || !fragment.isAdded) return
        val context = fragment.requireContext()
        val link = picked.toString()
        AppDatabase.provider.getDatabase(context).animDao()
            .insertAnim(Anim(0, link, link, CUSTOM_TYPE, "custom", 1, 0))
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
