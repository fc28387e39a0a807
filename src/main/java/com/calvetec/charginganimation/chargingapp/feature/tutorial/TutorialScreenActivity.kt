/*
 * Builds the onboarding pager. Four content pages are always added, and up to two full-screen
 * native ad pages are added between them depending on Admob conditions. The same two conditions
 * are passed to the page-change listener. The Next button and showInterAd both hand off to kind 7
 * callbacks. updateDots draws one indicator per adapter item and highlights the current one. Back
 * closes the whole task.
 */
package com.calvetec.charginganimation.chargingapp.feature.tutorial

import android.os.Build
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import app.binding.ActivityTutorialBinding
import app.intro.IntroAdapter
import app.intro.IntroModel
import app.intro.IntroPageTransformer
import app.intro.IntroType
import app.intro.TutorialPageListener
import app.onboarding.AdNextActionCallback
import app.screens.BaseActivity
import app.screens.ScreenCallback

import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.inter_ads.InterManager
import com.calvetec.charginganimation.chargingapp.R

import listener.DebouncedClickListener
import pager.CompositeTransformer
import pager.DefaultPageTransformer
import permission.PermissionHelper

class TutorialScreenActivity : BaseActivity<ActivityTutorialBinding>() {

    /**
     * This is assigned only in initView, so reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var introAdapter: IntroAdapter
    /**
     * The order of this list is the display order. Content pages carry numbers 1 to 4, and ad
     * pages carry -1.
     */
    val introPages = mutableListOf<IntroModel>()

    /**
     * This is fixed when the activity is constructed. On API 33 (TIRAMISU) and above, the
     * notification permission is appended, because that runtime permission only exists from then
     * on.
     */
    val permissions = if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU){
        PermissionHelper.requiredPermissions
    }else{
        PermissionHelper.requiredPermissions + PermissionHelper.notificationPermission
    }


    /**
     * Prepare binding
     */
    override fun createBinding(): ActivityTutorialBinding =
            ActivityTutorialBinding.inflate(layoutInflater)

    /**
     * Init view, ads, admob,...
     */
    override fun initView() {
        /**
         * Load ads native
         */
        loadNativeAd(
                binding.frAds,
                "native_intro",
                "native_intro",
                R.layout.shimmer_native_large_cta_top,
                R.layout.layout_native_large_cta_top
        )
        // This preloads the interstitial under the same "inter_intro" keys that showInterAd later
        // shows.
        InterManager.loadInterAds(this, "inter_intro", "inter_intro")
        introPages.add(
                IntroModel(
                        R.drawable.img_intro1,
                        getString(R.string.title_intro1),
                        getString(R.string.content_intro1),
                        IntroType.DEFAULT,
                        1
                )
        )
        // When this condition holds, an ad page is placed between content pages 1 and 2. With both
        // conditions true the pages are 1, ad, 2, 3, ad, 4, which is six pages. With neither true
        // there are four.
        if (Admob.getInstance().checkCondition(this, "native_intro_full")) {
            introPages.add(IntroModel(0, "", "", IntroType.ADS_FUll, -1))
        }
        introPages.add(
                IntroModel(
                        R.drawable.img_intro2,
                        getString(R.string.title_intro2),
                        getString(R.string.content_intro2),
                        IntroType.DEFAULT,
                        2
                )
        )
        introPages.add(
                IntroModel(
                        R.drawable.img_intro3,
                        getString(R.string.title_intro3),
                        getString(R.string.content_intro3),
                        IntroType.DEFAULT,
                        3
                )
        )
        // The second ad slot, when enabled, sits between content pages 3 and 4.
        if (Admob.getInstance().checkCondition(this, "native_intro_full1")) {
            introPages.add(IntroModel(999, "", "", IntroType.ADS_FUll1, -1))
        }
        introPages.add(
                IntroModel(
                        R.drawable.img_intro4,
                        getString(R.string.title_intro4),
                        getString(R.string.content_intro4),
                        IntroType.DEFAULT,
                        4
                )
        )
        introAdapter = IntroAdapter(introPages, this)
        binding.viewPager2.apply {
            adapter = introAdapter
            clipToPadding = false
            clipChildren = false
            // Neighbouring pages stay built and, with clipping off, may be drawn outside their
            // bounds while the transformers move them. Child 0 is ViewPager2's inner RecyclerView,
            // which is why overscroll is set on it.
            offscreenPageLimit = 3
            getChildAt(0).overScrollMode = View.OVER_SCROLL_ALWAYS
        }
        val compositePageTransformer = CompositeTransformer().apply {
            transformers.add(DefaultPageTransformer())
            transformers.add(IntroPageTransformer())
        }
        // The conditions are checked again here, and the listener receives them in the same order
        // used to build the page list.
        val hasAdsInson = Admob.getInstance().checkCondition(this, "native_intro_full")
        val hasAdsInso1 = Admob.getInstance().checkCondition(this, "native_intro_full1")
        binding.viewPager2.setPageTransformer(compositePageTransformer)
        binding.viewPager2.apply {
            registerOnPageChangeCallback(TutorialPageListener(this@TutorialScreenActivity, hasAdsInson, hasAdsInso1))
        }
        binding.tvNext.setOnClickListener(DebouncedClickListener {
            // ScreenCallback kind 7 turns the page; on the last page it leaves the tutorial.
            ScreenCallback(this, 7).invoke(it)
        })

        // This highlights the first dot at startup, which also creates the dots on this first
        // call.
        updateDots(0)
    }


    /**
     * Update dots layout currentIndex
     */
    fun updateDots(currentIndex: Int) {
        val currentAdapter = binding.viewPager2.adapter
        // With no adapter or no items, nothing is drawn.
        if (currentAdapter != null && currentAdapter.itemCount > 0) {
            val maxChildIndex = binding.linearDots.childCount - 1
            // Dots are rebuilt only when the index is past the existing ones. On the first call
            // childCount is 0, so maxChildIndex is -1 and one dot per adapter item is created.
            // Later calls reuse those dots.
            if (maxChildIndex < currentIndex) {
                binding.linearDots.removeAllViews()
                for (i in 1..currentAdapter.itemCount){
                    val dotImageView = ImageView(this)
                    val layoutParams = LinearLayout.LayoutParams(
                        ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                    dotImageView.adjustViewBounds = true
                    // These margins are raw pixels, not dp.
                    layoutParams.setMargins(8, 0, 8, 0)
                    binding.linearDots.addView(dotImageView, layoutParams)

                }
            }
            // Every dot is reset before the current one is selected, so only one appears selected.
            for (i in 0 until binding.linearDots.childCount) {
                val child = binding.linearDots.getChildAt(i)
                if (child is ImageView) {
                    child.setImageResource(R.drawable.ic_intro_unselect)
                }
            }
            val child = binding.linearDots.getChildAt(currentIndex)
            if (child != null){
                (child as ImageView).setImageResource(R.drawable.ic_intro_seletected)
            }else{
                // This is reached when the index is negative or not below the dot count. For
                // example, index 6 with six dots gives a null child.
                throw IndexOutOfBoundsException("Index: $currentIndex, Size: ${binding.linearDots.childCount}")
            }
        }
    }

    /**
     * Shows the intro interstitial ad
     */
    fun showInterAd() {
        Log.i("pppp", "on")
        // This uses kind 7, the same kind the Next button passes to ScreenCallback.
        showInterAds("inter_intro", "inter_intro", false, AdNextActionCallback(this, 7))
    }

    /**
     * Closes the whole task when leaving the tutorial
     */
    override fun onBackPressed() {
        super.onBackPressed()
        // This also finishes activities below this one in the task that share its affinity, so
        // back leaves the app rather than an earlier screen.
        finishAffinity()
    }

    override fun onResume() {
        super.onResume()
    }

    companion object {
        /** The page the tutorial starts on. */
        var defaultIndex = 0
    }
}
