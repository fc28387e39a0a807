/*
 * Main screen that hosts a pager and switches its pages from bottom navigation items and an info
 * icon. When App.splashEnabled is set, onCreate logs home-open analytics events and then clears
 * the flag. initView sets up the pager with swiping turned off and routes each nav item through a
 * debounced NavItemClickListener carrying its index. The companion helpers switch a tab between
 * its selected and unselected look. Each onResume requests the bottom banner again.
 */
package com.calvetec.charginganimation.chargingapp.feature.main

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.welvora.library.ads.inter_ads.InterManager
import com.welvora.library.organic.TechManager
import com.calvetec.charginganimation.chargingapp.App
import com.calvetec.charginganimation.chargingapp.custom.GradientTextView
import app.util.counter.LaunchCounter
import com.google.firebase.analytics.FirebaseAnalytics
import app.binding.MainBinding
import listener.DebouncedClickListener
import app.gradient.GradientAngle
import app.main.MainPagerAdapter
import app.main.NavItemClickListener
import app.pager.PageChangeCallback
import app.screens.BaseActivity

@Suppress("DEPRECATION")
class MainActivity : BaseActivity<MainBinding>() {

    override fun createBinding(): MainBinding {
        return MainBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This block runs only while App.splashEnabled is true and sets it to false at the end, so
        // the events are logged once until the flag is set to true again.
        if (App.splashEnabled) {
            FirebaseAnalytics.getInstance(this).logEvent(Bundle(), "home_open")
            /// log home
            val homeOpen = LaunchCounter.preferences.getInt("home_open", 1)
            if (homeOpen in 1..10)
                FirebaseAnalytics.getInstance(this).logEvent(Bundle(), "home_open_$homeOpen")
            App.splashEnabled = false
        }
        Log.d("Check_lifecycle", "onCreate: isLogEventHome: ${App.splashEnabled}")
    }

    companion object {
        const val INITIAL_STATE = 0

        /**
         * Gives a tab its selected look: the caller's icon, the gradient label shown with a
         * top-to-bottom gradient, and the plain label hidden.
         */
        @JvmStatic
        fun showSelectedTab(
            activity: MainActivity,
            tabIcon: ImageView,
            tabText: GradientTextView,
            unselectedTabText: TextView,
            drawableResId: Int
        ) {
            with(activity) {
                tabIcon.setImageResource(drawableResId)
                tabText.visibility = View.VISIBLE
                tabText.angle = GradientAngle.TOP_TO_BOTTOM
                unselectedTabText.visibility = View.GONE
            }
        }

        /**
         * Does the reverse of showSelectedTab: it hides the gradient label, removes its gradient
         * and shows the plain label.
         */
        @JvmStatic
        fun showUnselectedTab(
            activity: MainActivity,
            tabIcon: ImageView,
            tabText: GradientTextView,
            unselectedTabText: TextView,
            drawableResId: Int
        ) {
            with(activity) {
                tabIcon.setImageResource(drawableResId)
                tabText.visibility = View.GONE
                tabText.angle = GradientAngle.NO_GRADIENT
                unselectedTabText.visibility = View.VISIBLE
            }
        }
    }

    override fun initView() {
        InterManager.loadInterAds(this, "inter_custom", "inter_custom")
        prefHelper.putBoolean("is_permission_continue", true)
        binding.vpgMain.apply {
            adapter = MainPagerAdapter(this@MainActivity)
            // With swiping disabled, pages change only from code, such as the nav item listeners.
            isUserInputEnabled = false
            registerOnPageChangeCallback(PageChangeCallback(this@MainActivity, 3))
        }
        // Indices 0 to 3 are the bottom tabs and 4 is the info icon, and every listener is wrapped
        // in DebouncedClickListener.
        binding.layoutHome.setOnClickListener(DebouncedClickListener(NavItemClickListener(this, 0)))
        binding.layoutAlarm.setOnClickListener(DebouncedClickListener(NavItemClickListener(this, 1)))
        binding.layoutGallery.setOnClickListener(DebouncedClickListener(NavItemClickListener(this, 2)))
        binding.layoutSetting.setOnClickListener(DebouncedClickListener(NavItemClickListener(this, 3)))
        binding.icInfo.setOnClickListener(DebouncedClickListener(NavItemClickListener(this, 4)))
    }

    override fun onResume() {
        super.onResume()
        // This runs on every resume, so the banner is requested again each time the screen comes
        // back to the foreground.
        loadCollapseBanner()
        Log.i("mmmm", "on")
    }

    fun loadCollapseBanner() {
        // If isTech is true, a standard banner goes into the container; otherwise the collapsible
        // banner keyed collapse_home is requested.
        if (TechManager.getInstance().isTech(this)){
            Log.i("kkkk", "121")
            loadBanner(this, this, binding.collapsibleBannerContainerView)
        }else{
            Log.i("kkkk", "122")
            loadCollapsibleBanner("collapse_home")
        }
    }

}
