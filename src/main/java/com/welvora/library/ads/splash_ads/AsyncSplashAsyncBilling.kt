/*
 * Runs initBilling for the splash from a suspending context.
 */
package com.welvora.library.ads.splash_ads

internal suspend fun AsyncSplash.asyncBilling() {
    initBilling()
}
