/*
 * Stores a loaded native ad on the tutorial adapter, where the ad pages and DelayedRunnable read
 * it.
 */
package app.intro

import com.google.android.gms.ads.nativead.NativeAd
import com.welvora.library.ads.callback.NativeCallback

/**
 * Receives a tutorial full-screen native ad (index 0: "native_intro_full", 1:
 * "native_intro_full1") and keeps it on the adapter for the ad page to show.
 */
class NativeAdListener(val adapter: IntroAdapter, val index: Int) : NativeCallback() {
    override fun onNativeAdLoaded(nativeAd: NativeAd) {
        // Every listener writes this one field, so the ad that loads last replaces any earlier
        // one, whatever its index.
        adapter.nativeAd = nativeAd
    }
}
