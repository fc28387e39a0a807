/*
 * Holds a Home-screen constant shared with the watch-ads dialog.
 */
package app.home

object Constants {
    /** Watched rewarded ads that unlock all animations (WatchAdsDialog's count too). */
    const val TOTAL_WATCH_UNLOCK = 2
}
