/*
 * Shows the home top native ad inside a card. createBinding inflates the layout by hand and builds
 * the binding, then initView asks the host BaseActivity to load the native_hometop ad into the
 * fr_ads frame, using its shimmer and custom layouts.
 */
package app.home

import android.widget.FrameLayout
import androidx.viewbinding.ViewBinding
import app.binding.MaterialCardFrameBinding
import app.screens.BaseActivity
import app.screens.BaseFragment
import com.calvetec.charginganimation.chargingapp.R
import com.google.android.material.card.MaterialCardView

class HomeNativeAdFragment : BaseFragment<MaterialCardFrameBinding>() {

    override fun createBinding(): ViewBinding {
        val view = layoutInflater.inflate(R.layout.fragment_home_ads_native, null, false)

        // A missing fr_ads view fails at once with its resource name. The root must be a
        // MaterialCardView, or the cast throws.
        val idCardAds = view.findViewById<FrameLayout>(R.id.fr_ads)
            ?: throw NullPointerException("Missing required view with ID: ${view.resources.getResourceName(
                R.id.fr_ads)}")

        return MaterialCardFrameBinding(
            view as MaterialCardView,
            idCardAds
        )
    }
    override fun initView() {
        (activity as BaseActivity<*>).loadNativeAd(
            binding.frAds, "native_hometop", "native_hometop",
            R.layout.shimmer_native_large_cta_bottom,
            R.layout.layout_native_custom_home_top
        )
    }
}
