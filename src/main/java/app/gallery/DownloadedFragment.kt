/*
 * Lists animations of type 0 whose isDownloaded is 1, or an empty page whose button returns the
 * user to the first page of the host's main pager. initView finds MainActivity's vpg_main pager
 * and preloads interstitial ads. onResume re-queries the database each time and shows either the
 * list or the empty page. Tapping an item opens PreviewActivity with the item's link as gif_link,
 * the screen key remote and its isDownloaded value as is_unlock.
 */
package app.gallery

import android.content.Intent
import android.os.Bundle
import androidx.viewpager2.widget.ViewPager2
import app.binding.DownloadedBinding
import app.extensions.setGone
import app.extensions.setSafeClickListener
import app.extensions.setVisible
import app.screens.BaseActivity
import app.screens.BaseFragment
import app.ui.applysettings.SettingsAdapter
import com.welvora.library.ads.inter_ads.InterManager
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.db.AppDatabase
import com.calvetec.charginganimation.chargingapp.feature.main.MainActivity
import com.calvetec.charginganimation.chargingapp.feature.preview.PreviewActivity

class DownloadedFragment : BaseFragment<DownloadedBinding>() {
    /**
     * Null until initView looks it up. The getter vpgMain uses !!, so reading it before initView
     * throws.
     */
    private var viewPager: ViewPager2? = null
    // The main pager, as AdNextActionCallback kind 3 names it
    val vpgMain: ViewPager2 get() = viewPager!!


    override fun createBinding(): DownloadedBinding {
        return DownloadedBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // Looked up in the host activity's layout, not this fragment's; the cast requires the host
        // to be MainActivity.
        viewPager = (requireActivity() as MainActivity).findViewById(R.id.vpg_main)


        (activity as BaseActivity<*>).loadInterAds("inter_custom","inter_gallery")

        binding.layoutNoData.tvFindAnimation.setSafeClickListener {
            InterManager.showInterAds(activity as BaseActivity<*>, "inter_custom", "inter_gallery", {
                // Switches the host's pager to page 0 once the interstitial flow completes.
                viewPager?.currentItem = 0

            }, true)
        }
    }

    override fun onResume() {
        super.onResume()
        val dataDownloaded =
            AppDatabase.getDatabaseProvider(requireContext()).animDao().getAnimsByType(0).filter { it.isDownloaded == 1 }
        if (dataDownloaded.isNotEmpty()) {
            binding.rcvDownloaded.setVisible()
            binding.rcvDownloaded.adapter = SettingsAdapter(dataDownloaded) {
                val bundle = Bundle()
                bundle.putString("gif_link",it.link)
                bundle.putString("key_screen_preview","remote")
                // After the filter above, this value is always 1.
                bundle.putInt("is_unlock",it.isDownloaded)
                val intent = Intent(requireActivity(), PreviewActivity::class.java)
                intent.putExtras(bundle)
                startActivity(intent)
            }
            binding.llNoData.setGone()
        }
        else {
            binding.rcvDownloaded.setGone()
            binding.llNoData.setVisible()
        }
    }

    companion object {

    }
}
