package com.welvora.library.ads.splash_ads

private fun AsyncSplash.finishAsyncSplash(onAsyncSplashDone: () -> Unit) {
    onAsyncSplashDone.invoke()
}

/** Lets AsyncSplash.handleAsync reach this file's finishAsyncSplash. */
internal fun AsyncSplash.finishAsync(onAsyncSplashDone: () -> Unit) = finishAsyncSplash(onAsyncSplashDone)
