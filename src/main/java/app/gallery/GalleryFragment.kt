/*
 * Hosts a two-page ViewPager2 with a native ad above it, and keeps two tab indicators matching the
 * visible page. Page 0 is marked by the download indicator and any other page by the custom
 * indicator. Both onPageSelected and the two tab click handlers set the indicators, so swiping and
 * tapping end in the same state. Each tap also logs a Firebase Analytics event. On every resume,
 * the host activity's title view is set from the fragment's title argument.
 */
package app.gallery

import android.os.Bundle
import android.widget.TextView
import androidx.viewpager2.widget.ViewPager2
import app.binding.GalleryBinding
import app.extensions.setGone
import app.extensions.setVisible
import app.pager.GalleryPagerAdapter
import app.screens.BaseActivity
import app.screens.BaseFragment
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.feature.main.MainActivity
import com.google.firebase.analytics.FirebaseAnalytics
import listener.DebouncedClickListener

class GalleryFragment : BaseFragment<GalleryBinding>() {

    private lateinit var tvTitle: TextView

    override fun createBinding(): GalleryBinding {
        return GalleryBinding.inflate(layoutInflater)
    }

    override fun initView() {
        (activity as BaseActivity<*>).loadNativeAd(
            binding.frAds,
            "native_gallery",
            "native_home",
            R.layout.shimmer_native_large_cta_top,
            R.layout.layout_native_large_cta_top
        )

        // The adapter is given the host activity, which must be a MainActivity for the cast to
        // succeed.
        val adapter = GalleryPagerAdapter(requireActivity() as MainActivity)
        binding.vpgGallery.adapter = adapter
        binding.vpgGallery.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            // Fires on swipes as well as on programmatic currentItem changes, which keeps the
            // indicators right however the page changes.
            override fun onPageSelected(position: Int) {
                // keep the tab indicators in sync with the visible page
                if (position == 0) {
                    binding.tabDownloadSelected.setVisible()
                    binding.tabCustomSelected.setGone()
                } else {
                    binding.tabDownloadSelected.setGone()
                    binding.tabCustomSelected.setVisible()
                }
            }
        })

        // Logs the analytics event, selects page 0 and sets the indicators directly as well as
        // through the page callback.
        binding.layoutDownload.setOnClickListener(DebouncedClickListener {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("downloaded_animation_click", Bundle())
            binding.vpgGallery.currentItem = 0
            binding.tabDownloadSelected.setVisible()
            binding.tabCustomSelected.setGone()
        })

        // Mirrors the download tab for page 1, under its own analytics event name.
        binding.layoutCustom.setOnClickListener(DebouncedClickListener {
            FirebaseAnalytics.getInstance(requireContext()).logEvent("customed_animation_click", Bundle())
            binding.vpgGallery.currentItem = 1
            binding.tabDownloadSelected.setGone()
            binding.tabCustomSelected.setVisible()
        })
    }

    override fun onResume() {
        super.onResume()
        // Null when the fragment has no arguments or no title key; the TextView then shows empty
        // text.
        val title = arguments?.getString("title")

        // Looked up in the host activity's layout on each resume, so the shared title changes
        // whenever this fragment comes back to the front.
        tvTitle = requireActivity().findViewById(R.id.title) //set title in main activity
        tvTitle.text = title
    }

    companion object {

    }

}
