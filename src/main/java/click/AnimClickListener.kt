/*
 * Builds a PreviewActivity intent that carries the animation's link, a remote source marker and
 * its download state, then starts it from the adapter's context.
 */
package click

import android.content.Intent
import android.os.Bundle
import android.view.View
import app.adapter.LanguageAnimAdapter
import com.calvetec.charginganimation.chargingapp.feature.preview.PreviewActivity
import com.calvetec.charginganimation.chargingapp.model.Anim

/**
 * A tap on an animation of LanguageAnimAdapter mode 1: opens its preview from the server, with
 * the same extras as the home screen's items.
 */
class AnimClickListener(
    val adapter: LanguageAnimAdapter,
    val anim: Anim,
    val kind: Int = 1
) : (View) -> Unit {
    override fun invoke(view: View) {
        val context = adapter.context
        val extras = Bundle()
        extras.putString("gif_link", anim.link)
        extras.putString("key_screen_preview", "remote")
        // The download state is passed as an int under is_unlock.
        extras.putInt("is_unlock", anim.isDownloaded)
        val intent = Intent(context, PreviewActivity::class.java).putExtras(extras)
        // Android requires this flag when an activity is started from outside an Activity context.
        if (context !is android.app.Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
    }
}
