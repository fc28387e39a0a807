package com.welvora.library.ads.splash_ads

private fun AsyncSplash.finishAsyncSplash(onAsyncSplashDone: () -> Unit) {
    onAsyncSplashDone.invoke()
}
