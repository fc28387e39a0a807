/*
 * Loads the splash banner into frAdsBannerSplash from listIdBannerSplash and adsKey, for an
 * optional owner.
 */
package com.welvora.library.ads.splash_ads

import androidx.lifecycle.LifecycleOwner

fun AsyncSplash.loadBannerSplashWithOwner(lifecycleOwner: LifecycleOwner?) {
    loadBannerSplash(activity, lifecycleOwner, frAdsBannerSplash, listIdBannerSplash, adsKey)
}
