/*
 * Builds the common screen for activities whose layout comes from a ViewBinding, keeping the
 * window in immersive full screen and wiring connectivity and ad handling. onCreate applies the
 * saved language, sets the system UI flags, creates and shows the binding, then registers a
 * connectivity receiver whose ScreenCallback (kind 0) opens or closes the no-internet screen.
 * initView runs last, so subclasses can rely on binding, prefHelper and connectivityReceiver being
 * set. Each ad helper first asks Admob.checkCondition with a remote key and hides its container
 * when that check fails.
 */
package app.screens

import android.app.Activity
import android.content.IntentFilter
import android.net.ConnectivityManager
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.LifecycleOwner
import androidx.viewbinding.ViewBinding
import app.util.ReceiverCompat
import com.welvora.library.Utils.RemoteConfigHelper
import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.admob.AdmobApi
import com.welvora.library.ads.app_open_ads.AppOpenManager
import com.welvora.library.ads.banner_ads.BannerBuilder
import com.welvora.library.ads.banner_ads.BannerManager
import com.welvora.library.ads.callback.InterCallback
import com.welvora.library.ads.collapse_banner_ads.CollapseBannerBuilder
import com.welvora.library.ads.collapse_banner_ads.CollapseBannerManager
import com.welvora.library.ads.inter_ads.InterManager
import com.welvora.library.ads.native_ads.NativeBuilder
import com.welvora.library.ads.native_ads.NativeManager
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.feature.splash.SplashActivity
import app.util.locale.LanguageHelper
import app.util.PreferenceHelper
import receiver.ConnectivityReceiver

/**
 * Subclasses supply the binding through createBinding and do their own setup in initView; both are
 * called from onCreate, in that order.
 */
abstract class BaseActivity<VB : ViewBinding> : AppCompatActivity() {

    lateinit var binding: VB
    abstract fun createBinding(): VB
    abstract fun initView()

    var sdkVersion: Int = 0
    lateinit var prefHelper: PreferenceHelper
    override fun onCreate(savedInstanceState: Bundle?) {
        // Runs before super.onCreate and before the binding is created, so any locale change it
        // makes is in place when the layout inflates.
        LanguageHelper.applyLanguage(this)

        // Kept in a field so onWindowFocusChanged can check the level without reading Build again.
        sdkVersion = android.os.Build.VERSION.SDK_INT

        // Immersive full screen: hide the status and navigation bars
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
            or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
            or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
            or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
            or View.SYSTEM_UI_FLAG_FULLSCREEN)

        val decorView = window.decorView

        // Puts the same flags back whenever the system changes visibility, for example after a
        // swipe shows the bars, so they hide again.
        decorView.setOnSystemUiVisibilityChangeListener { _ ->
            decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }

        super.onCreate(savedInstanceState)

        // The binding must exist before setContentView, and both must come before initView, which
        // expects the views to be ready.
        binding = createBinding()

        setContentView(binding.root)

        prefHelper = PreferenceHelper(this)
        // Kind 0 of ScreenCallback receives the connection state as a Boolean and starts or
        // finishes screens from it.
        connectivityReceiver = ConnectivityReceiver(ScreenCallback(this, 0))
        // Only levels above TIRAMISU go through ReceiverCompat; every lower level uses the plain
        // registerReceiver call.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.TIRAMISU) {
            ReceiverCompat.register(this, connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        } else {
            registerReceiver(connectivityReceiver, IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION))
        }

        initView()
    }

    /**
     * Assigned in onCreate and unregistered in onDestroy; if onCreate never reached the
     * assignment, reading it in onDestroy throws.
     */
    lateinit var connectivityReceiver: ConnectivityReceiver

    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(connectivityReceiver)
    }

    /**
     * Decided again on every resume, so an app-open ad state set elsewhere is replaced each time
     * the screen comes back.
     */
    override fun onResume() {
        super.onResume()

        // App-open ads on resume are never enabled for the splash screen
        if (Admob.getInstance().checkCondition(this, "appopen_resume") && this !is SplashActivity) {
            Log.i("jjjj1", "on")

            AppOpenManager.getInstance().enableAppResumeWithActivity(
                this.javaClass
            )
        } else {
            Log.i("jjjj1", "off")

            AppOpenManager.getInstance().disableAppResumeWithActivity(
                this.javaClass
            )
        }
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)

        // Same flags as in onCreate, reapplied only when the window gains focus, since focus can
        // return with the bars showing.
        if (sdkVersion >= 19 && hasFocus) {
            window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                    or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                    or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
                    or View.SYSTEM_UI_FLAG_FULLSCREEN)
        }
    }

    /**
     * preloadKey only decides whether the ad loads at all; key picks the ID list and is also
     * passed to NativeManager. layoutNative is passed twice to NativeBuilder.
     */
    fun loadNativeAd(
        nativeAds: FrameLayout,
        preloadKey: String,
        key: String,
        layoutShimmer: Int,
        layoutNative: Int
    ) {
        if (Admob.getInstance().checkCondition(this, preloadKey)) {
            val idApi = NativeBuilder(
                this, nativeAds, layoutShimmer, layoutNative, layoutNative
            )
            idApi.setListIdAd(AdmobApi.getInstance().getListIDByName(key))
            // The remote value is in seconds and is turned into milliseconds, so a config of 30
            // gives a reload every 30000 ms.
            NativeManager(this, this, idApi, key).setIntervalReloadNative(
                RemoteConfigHelper.getInstance().get_config_long(this, "time_native_reload") * 1000
            )
        } else {
            // Clears any earlier ad or shimmer before hiding, so the screen shows no stale
            // content.
            nativeAds.removeAllViews()
            nativeAds.visibility = View.GONE
        }

    }

    /**
     * The condition is checked against this activity, but the ad is built with the activity and
     * lifecycleOwner passed in.
     */
    fun loadBanner(activity: Activity, lifecycleOwner: LifecycleOwner, adContainer: FrameLayout) {
        if (Admob.getInstance().checkCondition(this, "banner_all")) {
            val idApi = BannerBuilder(
            ).isIdApi()

            // Reloads the banner each time the lifecycle owner resumes.
            BannerManager(
                activity,
                adContainer,
                lifecycleOwner,
                idApi,
                "banner_all"
            ).setAlwaysReloadOnResume(true)

        } else {
            adContainer.visibility = View.GONE
        }
    }

    /**
     * Thin wrapper; note that InterManager takes the callback before the dialog flag, the reverse
     * of this method's order.
     */
    fun showInterAds(adName: String, adClass: String, isShowDialog: Boolean, sCallback: InterCallback) {
        InterManager.showInterAds(this, adName, adClass, sCallback, isShowDialog)
    }

    fun loadInterAds(adName: String, adClass: String) {
        InterManager.loadInterAds(this, adName, adClass)
    }

    /**
     * Does nothing if the layout has no collapsible_banner_container_view. The id argument only
     * gates loading; the ad IDs and manager name are always "collapse_home".
     */
    fun loadCollapsibleBanner(id: String) {
        val banner = findViewById<FrameLayout>(R.id.collapsible_banner_container_view)
        if (banner != null) {
            if (Admob.getInstance().checkCondition(this, id)) {
                CollapseBannerBuilder().setListId(AdmobApi.getInstance().getListIDByName("collapse_home"))
                    .apply {
                        // Inside the first apply, this is the CollapseBannerBuilder, passed as the
                        // fourth argument; inside the second apply, this is the manager.
                        CollapseBannerManager(
                            this@BaseActivity,
                            banner,
                            this@BaseActivity,
                            this,
                            "collapse_home"
                        ).apply {
                            // Remote config value is in seconds
                            this.setIntervalReloadBanner(
                                RemoteConfigHelper.getInstance()
                                    .get_config_long(this@BaseActivity, "collap_reload_interval") * 1000
                            )
                            // A setting of 20 gives a reload every 20000 ms, and the banner also
                            // reloads on each resume.
                            this.setAlwaysReloadOnResume(true)
                        }
                    }
            } else {
                banner.visibility = View.GONE
            }
        }
    }

}
