/*
 * Prepares the app at launch and starts the splash ad flow. initView closes a duplicate launcher
 * start, seeds preference defaults, records today's day and year, resets ads_watch and updates the
 * LaunchCounter tallies and analytics events. onCreate starts the update check and the remote
 * config fetch, and continueFlow then runs initAds. initAds configures the shared AsyncSplash
 * instance with the placement JSON, the keys in listTurnOffRemoteKeys, timeouts and callbacks,
 * calls handleAsync and shows the splash banner. Back presses do nothing on this screen.
 */
package com.calvetec.charginganimation.chargingapp.feature.splash

import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.welvora.library.Utils.RemoteConfigHelper
import com.welvora.library.ads.splash_ads.AsyncSplash
import com.welvora.library.update_app.UpdateApplicationManager
import com.calvetec.charginganimation.chargingapp.R
import app.util.counter.LaunchCounter
import com.google.firebase.analytics.FirebaseAnalytics
import app.screens.BaseActivity
import splash.callbacks.SplashAppOpenCallback
import splash.callbacks.SplashFetchListener
import splash.callbacks.SplashUpdateListener
import handlers.SplashStepCallback
import app.binding.ConstraintFrameBinding
import app.onboarding.AdNextActionCallback
import text.StringUtils
import async.ScopeProvider
import java.util.Calendar

class SplashActivity : BaseActivity<ConstraintFrameBinding>() {
    override fun createBinding(): ConstraintFrameBinding =
        ConstraintFrameBinding.inflate(layoutInflater)

    /**
     * Placement table passed to AsyncSplash.init as one JSON string. Each object pairs a placement
     * name, such as native_ringtone used by RingtoneActivity, with a numeric id, package name, app
     * id and ad unit id. When editing it, keep the JSON valid and keep the names equal to those
     * the screens request.
     */
    private val adsConfig: String = """[{"id":665,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"banner_splash","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":666,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"open_splash","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":667,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"inter_splash","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":668,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"native_language","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":669,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"native_intro","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":670,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"native_intro_full","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":671,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"inter_intro","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":672,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"native_permission","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":673,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"native_interest","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":674,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"inter_interest","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":675,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"collapse_home","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":676,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"native_home","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":677,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"rewarded_home","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":678,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"inter_custom","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":679,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"rewarded_category","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":680,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"native_bottom","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":681,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"inter_preview","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":682,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"native_apply","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":683,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"inter_explore","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":684,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"native_alarm","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":685,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"inter_ringtone","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":686,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"native_ringtone","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":687,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"native_gallery","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":688,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"inter_gallery","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":689,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"open_resume","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":690,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"banner_all","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":729,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"native_hometop","ads_id":"ca-app-pub-0000000000000000\/0000000000"},{"id":800,"package_name":"com.calvetec.charginganimation.chargingapp","app name":"Battery Charging Animation V2","app_id":"ca-app-pub-0000000000000000~0000000000","name":"native_intro_full1","ads_id":"ca-app-pub-0000000000000000\/0000000000"}]"""

    /**
     * Ad unit id for the splash banner. It is passed in a one-element list to setShowBannerSplash
     * together with the banner_splash placement name.
     */
    private val bannerSplashId: String = "ca-app-pub-0000000000000000/0000000000"

    private val appOpenCallback: SplashAppOpenCallback = SplashAppOpenCallback(this)

    /**
     * Built once per activity instance and passed to AsyncSplash.init along with appOpenCallback.
     */
    private val nextActionCallback: AdNextActionCallback = AdNextActionCallback(this, 5)

    /**
     * Names passed to setListTurnOffRemoteKeys. Most of them match placement names in adsConfig,
     * but banner_splash, open_splash and inter_splash are not in the list.
     */
    private val listTurnOffRemoteKeys: ArrayList<String> = ArrayList(
        listOf(
            "banner_all",
            "inter_intro",
            "native_language",
            "native_intro",
            "native_intro_full",
            "native_intro_full1",
            "native_permission",
            "native_interest",
            "inter_interest",
            "collapse_home",
            "native_home",
            "rewarded_home",
            "inter_custom",
            "rewarded_category",
            "native_bottom",
            "inter_preview",
            "native_apply",
            "inter_explore",
            "native_alarm",
            "inter_ringtone",
            "native_ringtone",
            "native_gallery",
            "inter_gallery",
            "appopen_resume",
            "native_hometop"
        )
    )


    override fun initView() {
        // The early exit needs all of these: this activity is not the root of its task, the intent
        // has the launcher category, it has an action, and that action equals ACTION_MAIN. That
        // describes a launcher tap reaching a task that is already running. This copy then closes
        // before any setup below runs.
        if (!isTaskRoot && intent.hasCategory(Intent.CATEGORY_LAUNCHER) && intent.action != null) {
            if (StringUtils.equals(intent.action, Intent.ACTION_MAIN, false)) {
                finish()
                return
            }
        }

        // Defaults are written only when the key is missing, so values changed later survive
        // future launches.
        if (!prefHelper.preferences.contains("anim_time_duration")) {
            // putInt takes the value first and the key second, the reverse order of putBoolean
            // below.
            prefHelper.putInt(
                1,
                "anim_time_duration"
            )
        }
        if (!prefHelper.preferences.contains("anim_close_method")) {
            prefHelper.putInt(
                0,
                "anim_close_method"
            )
        }

        // is_first_install_app starts as false when missing. Nothing in this class sets it to
        // true.
        if (!prefHelper.preferences.contains("is_first_install_app")) {
            prefHelper.putBoolean(
                "is_first_install_app",
                false
            )
        }

        if (!prefHelper.preferences.contains("counter_rate")) {
            prefHelper.putInt(0, "counter_rate")
        }

        // Unlike the defaults above, the day of year and the year are overwritten on every start.
        // For example, day 45 stores 45 under last_day and the current year under last_year.
        prefHelper.putInt(
            Calendar.getInstance()[Calendar.DAY_OF_YEAR],
            "last_day"
        )
        prefHelper.putInt(
            Calendar.getInstance()[Calendar.YEAR],
            "last_year"
        )
        // ads_watch goes back to 0 on every pass through the splash.
        prefHelper.putInt(0, "ads_watch")

        // This event is logged on every splash start, separately from the numbered event further
        // down.
        FirebaseAnalytics.getInstance(this).logEvent(Bundle(), "splash_open")

        // Each name goes to LaunchCounter.e before the logs below read it back with LaunchCounter.count under the same
        // name. Keep this order.
        LaunchCounter.increment("splash_open")
        LaunchCounter.increment("language_fo_open")
        LaunchCounter.increment("language_fo_save_click")
        LaunchCounter.increment("language_fo_choose")
        LaunchCounter.increment("onboard_open")
        LaunchCounter.increment("onboard_next_click")
        LaunchCounter.increment("home_open")

        Log.d(
            "JKSJLKDJS",
            "splash_open: " + LaunchCounter.count("splash_open")
        )
        Log.d(
            "JKSJLKDJS",
            "language_fo_open: " + LaunchCounter.count("language_fo_open")
        )
        Log.d(
            "JKSJLKDJS",
            "language_fo_save_click: " + LaunchCounter.count("language_fo_save_click")
        )
        Log.d(
            "JKSJLKDJS",
            "language_fo_choose: " + LaunchCounter.count("language_fo_choose")
        )
        Log.d(
            "JKSJLKDJS",
            "onboard_open: " + LaunchCounter.count("onboard_open")
        )
        Log.d(
            "JKSJLKDJS",
            "onboard_next_click: " + LaunchCounter.count("onboard_next_click")
        )
        Log.d(
            "JKSJLKDJS",
            "home_open: " + LaunchCounter.count("home_open")
        )


        // Only counts from 1 to 10 log a numbered event. A count of 3 logs splash_open_3, while a
        // count of 0 or anything above 10 logs nothing beyond splash_open.
        val counter = LaunchCounter.count("splash_open")
        if (counter in 1..10) {
            FirebaseAnalytics.getInstance(this).logEvent(
                Bundle(),
                "splash_open_$counter"
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Init update app
        UpdateApplicationManager.getInstance().init(this, SplashUpdateListener(this))
        // The config fetch starts right after the update check. Each gets a listener that holds
        // this activity, and the ad setup waits until continueFlow is called.
        RemoteConfigHelper.getInstance().fetchAllKeysAndTypes(this, SplashFetchListener(this))
    }

    override fun onResume() {
        super.onResume()

        // This runs on every resume, including the first one after onCreate, so it can run before
        // initAds has set AsyncSplash up.
        AsyncSplash.getInstance().checkShowSplashWhenFail()
    }

    /**
     * Called by SplashFetchListener and SplashUpdateListener once the config fetch or the update
     * check is done: starts the splash ad flow, unless initView finished this splash because the
     * app was already running.
     */
    fun continueFlow() {
        if (!isFinishing) initAds()
    }

    /**
     * Sets up the shared AsyncSplash instance and then calls handleAsync. It reads the ad key,
     * server link and app id from string resources and uses binding.frAds as the banner container,
     * so the layout must provide that view.
     */
    fun initAds() {

        // Init ad splash
        AsyncSplash.getInstance().init(
            this,
            appOpenCallback,
            nextActionCallback,
            getString(R.string.adjust_key),
            getString(R.string.link_server),
            getString(R.string.app_id),
            adsConfig
        )
        // The setters from here on change the same singleton that init just received, and they all
        // run before handleAsync.
        AsyncSplash.getInstance().setDebug(false)
        AsyncSplash.getInstance().setListTurnOffRemoteKeys(listTurnOffRemoteKeys)
        AsyncSplash.getInstance().setTimeOutSplash(12000L) // 12s
        AsyncSplash.getInstance().setTimeOutCallApi(4000) // 4s
        AsyncSplash.getInstance().setInitResumeAdsNormal()

        // The activity is passed twice, along with a scope from ScopeProvider and two
        // SplashStepCallback instances told apart by the numbers 2 and 3.
        AsyncSplash.getInstance().handleAsync(
            this,
            this,
            ScopeProvider.from(this),
            SplashStepCallback(2),
            SplashStepCallback(3)
        )

        // The banner request runs after handleAsync and uses the same banner_splash name that
        // appears in adsConfig.
        AsyncSplash.getInstance().setShowBannerSplash(
            true,
            binding.frAds,
            arrayListOf(
                bannerSplashId
            ),
            "banner_splash"
        )
        // Logged every time initAds runs. This method makes no connectivity check.
        FirebaseAnalytics.getInstance(this).logEvent(Bundle(), "splash_have_internet")
    }

    /**
     * Leaving out the super call keeps the system back action from closing the splash.
     */
    override fun onBackPressed() {
        // Back navigation is disabled on the splash screen
    }
}
