/*
 * Runs initAdmobApi with the splash's activity from a suspending context.
 */
package com.welvora.library.ads.splash_ads

internal suspend fun AsyncSplash.asyncAdmobApi() {
    initAdmobApi(activity)
}
