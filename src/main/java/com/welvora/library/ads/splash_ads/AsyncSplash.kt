/*
 * A single lazily built instance shared by the splash screen. init stores the activity, callbacks
 * and server settings and clears the splash ad and banner state; the setters tune time-outs and
 * flags; handleAsync then launches one coroutine that runs the start-up steps under a single
 * time-out, marks them done, loads a banner asked for in the meantime and runs the ad step. State
 * lives in fields across calls, so init must come before handleAsync.
 */
package com.welvora.library.ads.splash_ads

import android.app.Activity
import android.util.Log
import android.view.View
import android.widget.FrameLayout
import androidx.lifecycle.LifecycleOwner
import com.welvora.library.Utils.RemoteConfigHelper
import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.admob.AdmobApi
import com.welvora.library.ads.banner_ads.BannerBuilder
import com.welvora.library.ads.banner_ads.BannerManager
import com.welvora.library.ads.callback.AppOpenCallback
import com.welvora.library.ads.callback.InterCallback
import com.welvora.library.iap.AppPurchase
import com.welvora.library.organic.TechManager
import com.welvora.library.ump.AdsConsentManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withTimeoutOrNull
import kotlin.coroutines.resume

/**
 * The splash start-up. [handleAsync] runs the consent, billing, remote-config, ad-unit list and
 * tech steps in that order, each through its AsyncSplashAsync* helper, then the splash ad step
 * (AsyncSplashConfigureAds), which hands on to the app-open or interstitial callback given to
 * [init]. Steps that outlast the splash time-out are left behind and the flow goes on.
 */
class AsyncSplash private constructor() {
    val TAG = "AsyncSplash"

    /**
     * Set by init and again by handleAsync; reading a lateinit field before either throws
     * UninitializedPropertyAccessException.
     */
    lateinit var activity: Activity
    lateinit var appOpenCallback: AppOpenCallback
    lateinit var interCallback: InterCallback
    private var adjustKey = ""
    /**
     * linkServer, appId and adsJson are handed unchanged to AdmobApi.init in initAdmobApi.
     */
    private var linkServer = ""
    private var appId = ""
    private var adsJson = ""

    // Splash ad step (AsyncSplashConfigureAds): the remote flags of the two splash placements.
    var keyAdsOpenSplash = "open_splash"
    var keyAdsInterSplash = "inter_splash"
    /**
     * Reset to null by init; while it is null and the app is not bought, showAdsSplash shows
     * nothing and calls neither callback.
     */
    var adsSplash: AdsSplash? = null
    var isLoopAdsSplash = false

    // Set by the billing and consent callbacks once their step is done.
    var initBilling = false
    var initAdsConsentManager = false

    // Splash banner (AsyncSplashLoadBanner).
    var frAdsBannerSplash: FrameLayout? = null
    var listIdBannerSplash = ArrayList<String>()
    var adsKey = ""
    private var isShowBannerSplash = false
    private var lifecycleOwner: LifecycleOwner? = null

    private var isDebug = false
    private var listTurnOffRemoteKeys = ArrayList<String>()
    /**
     * Upper bound in milliseconds on all start-up steps together; 12 s by default.
     */
    private var timeOutSplash = 12000L
    private var timeOutCallApi = 4000
    private var isInitResumeAdsNormal = false
    private var isUseAppUpdateManager = false
    /**
     * True once the steps have finished or timed out; setShowBannerSplash reads it to decide
     * whether to load the banner itself.
     */
    private var isStepsDone = false

    fun init(
        activity: Activity,
        appOpenCallback: AppOpenCallback,
        interCallback: InterCallback,
        adjustKey: String,
        linkServer: String,
        appId: String,
        adsJson: String
    ) {
        this.activity = activity
        this.appOpenCallback = appOpenCallback
        this.interCallback = interCallback
        this.adjustKey = adjustKey
        this.linkServer = linkServer
        this.appId = appId
        this.adsJson = adsJson
        // Clearing the ad and banner state lets init start a new splash without keeping the last
        // one's choices.
        adsSplash = null
        isShowBannerSplash = false
        isStepsDone = false
    }

    fun setDebug(debug: Boolean) {
        isDebug = debug
    }

    fun setListTurnOffRemoteKeys(keys: ArrayList<String>) {
        listTurnOffRemoteKeys = keys
    }

    fun setTimeOutSplash(millis: Long) {
        timeOutSplash = millis
    }

    fun setTimeOutCallApi(millis: Int) {
        timeOutCallApi = millis
    }

    fun setInitResumeAdsNormal() {
        isInitResumeAdsNormal = true
    }

    fun setUseAppUpdateManager(use: Boolean) {
        isUseAppUpdateManager = use
    }

    /**
     * Runs the start-up steps in [scope], then [onAsyncSplashDone], then the splash ad step (which
     * ends in appOpenCallback or interCallback), then [onSplashAdDone].
     */
    fun handleAsync(
        activity: Activity,
        lifecycleOwner: LifecycleOwner,
        scope: CoroutineScope,
        onAsyncSplashDone: () -> Unit,
        onSplashAdDone: () -> Unit
    ) {
        // Replaces the activity given to init, so the later steps use this one.
        this.activity = activity
        this.lifecycleOwner = lifecycleOwner
        // Cleared before the launch so flags set during an earlier run do not count for this one.
        initBilling = false
        initAdsConsentManager = false
        // Stays false until the coroutine below is past its steps; a banner asked for meanwhile
        // waits for it.
        isStepsDone = false
        scope.launch {
            // The steps run in order and share one budget: with the default 12000 ms, steps taking
            // 3, 5 and 6 s reach the third at 8 s, and the block is cancelled at 12 s.
            val finished = withTimeoutOrNull(timeOutSplash) {
                asyncUMP()
                asyncBilling()
                asyncRemoteConfig()
                asyncAdmobApi()
                asyncTechManager()
            }
            // Only logged; what follows runs the same way whether or not the time-out was hit.
            if (finished == null) Log.d(TAG, "timeOutSplash.")
            // Set before the banner and the ad step, so from here on setShowBannerSplash loads a
            // banner at once.
            isStepsDone = true
            finishAsync(onAsyncSplashDone)
            // Loads a banner that was asked for while the steps were running.
            if (isShowBannerSplash) loadBannerSplashWithOwner(lifecycleOwner)
            configureAdsSplash()
            onSplashAdDone()
        }
    }

    /**
     * Bridges the listener API to suspension: the step stays suspended until the listener from
     * umpResultListener resumes it, or until the time-out cancels it.
     */
    suspend fun initAdsConsentManager(activity: Activity) = suspendCancellableCoroutine<Unit> {
        AdsConsentManager(activity).requestUMP(umpResultListener(activity, it))
    }

    suspend fun initBilling() = suspendCancellableCoroutine<Unit> {
        // Uses the application context; AsyncSplashBillingCallback gets the continuation and this
        // instance, so it can resume the step and set initBilling.
        AppPurchase.getInstance().initBilling(activity.applicationContext, AsyncSplashBillingCallback(it, this))
    }

    suspend fun initRemoteConfig(activity: Activity) = suspendCancellableCoroutine<Unit> { cont ->
        RemoteConfigHelper.getInstance().fetchAllKeysAndTypes(activity) {
            // isActive is checked first because resuming twice throws, and after a time-out the
            // wait is already cancelled.
            if (cont.isActive) cont.resume(Unit)
            Log.d(TAG, "initRemoteConfig.")
        }
    }

    /**
     * Not suspending: the step ends as soon as AdmobApi.init returns.
     */
    fun initAdmobApi(activity: Activity) {
        AdmobApi.getInstance().init(activity, linkServer, appId, adsJson)
        Log.d(TAG, "initAdmobApi.")
    }

    fun initTechManager(activity: Activity) {
        // The step is the isTech call itself; its result is only logged.
        Log.d(TAG, "initTechManager. tech=" + TechManager.getInstance().isTech(activity))
    }

    /** A bought app shows no splash ad and goes straight on. */
    fun showAdsSplash(activity: Activity, appOpenCallback: AppOpenCallback, interCallback: InterCallback) {
        Log.d(TAG, "showAdsSplash.")
        // A bought app moves on through interCallback, never appOpenCallback.
        if (AppPurchase.getInstance().isPurchased) interCallback.onNextAction()
        else adsSplash?.showAdsSplash(activity, appOpenCallback, interCallback)
    }

    /**
     * Keeps the banner's container, ids and placement name; once the start-up steps are done the
     * banner loads at once, otherwise after them.
     */
    fun setShowBannerSplash(show: Boolean, frameLayout: FrameLayout, listId: ArrayList<String>, key: String) {
        isShowBannerSplash = show
        frAdsBannerSplash = frameLayout
        listIdBannerSplash = listId
        adsKey = key
        if (show && isStepsDone) loadBannerSplashWithOwner(lifecycleOwner)
    }

    fun loadBannerSplash(
        activity: Activity,
        lifecycleOwner: LifecycleOwner?,
        frameLayout: FrameLayout?,
        listId: ArrayList<String>,
        key: String
    ) {
        // Without a container nothing happens at all.
        val container = frameLayout ?: return
        // With no owner, or when Admob.checkCondition refuses the placement key, the container is
        // hidden, and View.GONE takes no layout space.
        if (lifecycleOwner != null && Admob.getInstance().checkCondition(activity, key)) {
            // Constructing BannerManager is the whole load call; the instance is not stored.
            BannerManager(activity, container, lifecycleOwner, BannerBuilder().setListId(listId), key)
        } else {
            container.visibility = View.GONE
        }
    }

    /**
     * Called on every resume of the splash screen to retry a splash ad that could not show. The
     * splash ad step never fails to hand on here, so there is nothing to retry.
     */
    fun checkShowSplashWhenFail() {
        Log.d(TAG, "checkShowSplashWhenFail.")
    }

    companion object {
        /**
         * by lazy builds the instance on the first getInstance call, synchronized by default, so
         * every caller gets the same one.
         */
        private val splash: AsyncSplash by lazy { AsyncSplash() }

        fun getInstance(): AsyncSplash = splash
    }
}
