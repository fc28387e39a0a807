package com.welvora.library.ads.splash_ads

private suspend fun AsyncSplash.asyncTechManager() {
    initTechManager(activity)
}
