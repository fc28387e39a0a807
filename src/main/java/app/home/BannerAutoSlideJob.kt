/*
 * Alternates the home ViewPager between pages 0 and 1 every five seconds until the calling
 * coroutine is cancelled.
 */
package app.home

import kotlinx.coroutines.delay

/**
 * Auto-scroll 2 banner mỗi 5 giây.
 */
suspend fun bannerAutoSlide(fragment: HomeFragment) {
    while (true) {
        val vp = fragment.binding.viewPager
        vp.setCurrentItem(if (vp.currentItem == 0) 1 else 0)
        delay(5000)
    }
}
