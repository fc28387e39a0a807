/*
 * Opens the preview of a free animation once the interstitial shown before it has finished. The
 * action runs in onNextAction.
 */
package app.home

import android.content.Intent
import android.os.Bundle
import com.calvetec.charginganimation.chargingapp.feature.preview.PreviewActivity
import com.calvetec.charginganimation.chargingapp.model.Anim
import com.welvora.library.ads.callback.InterCallback

/** After the interstitial before a free animation: opens its preview. */
class PreviewAfterAdAction(private val fragment: HomeFragment, private val anim: Anim) : InterCallback() {
    /**
     * The super call runs first, then the preview opens only if the fragment is still attached.
     */
    override fun onNextAction() {
        super.onNextAction()
        if (!fragment.isAdded) return
        val b = Bundle()
        b.putString("gif_link", anim.link)
        b.putString("key_screen_preview", "remote")
        // is_unlock carries the anim's isDownloaded value as it stands.
        b.putInt("is_unlock", anim.isDownloaded)
        fragment.startActivity(Intent(fragment.requireActivity(), PreviewActivity::class.java).putExtras(b))
    }
}
