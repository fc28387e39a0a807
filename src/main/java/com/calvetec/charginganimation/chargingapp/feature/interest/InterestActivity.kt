/*
 * Shows a list of six interest choices built from paired string and drawable resources, alongside
 * a large native ad and a preloaded interstitial. initView does all setup once the base class has
 * the binding. It loads the ads, logs the "interest_view" event, builds the items, dims and
 * disables the continue image, then hands the items and two InterestSelectionHandler instances to
 * the adapter. Selection and the continue click are handled outside this class, through handlers
 * of kinds 0, 1 and 2 that each receive this activity.
 */
package com.calvetec.charginganimation.chargingapp.feature.interest

import android.os.Bundle
import android.util.Log
import app.binding.ConstraintRecyclerBinding
import androidx.viewbinding.ViewBinding
import listener.DebouncedClickListener
import app.onboarding.InterestAdapter
import app.onboarding.InterestItem
import app.onboarding.InterestSelectionHandler
import app.screens.BaseActivity
import com.welvora.library.ads.inter_ads.InterManager
import com.calvetec.charginganimation.chargingapp.R
import com.google.firebase.analytics.FirebaseAnalytics

class InterestActivity : BaseActivity<ViewBinding>() {
    var interests=ArrayList<InterestItem>()
    val interestNames = arrayOf(
        R.string.power,
        R.string.neon,
        R.string.lofi,
        R.string.heart,
        R.string.cute,
        R.string.art
    )

      val interestIcons = arrayOf(
        R.drawable.img_interest1,
        R.drawable.img_interest2,
        R.drawable.img_interest3,
        R.drawable.img_interest4,
        R.drawable.img_interest5,
        R.drawable.img_interest6
    )

    var adapter: InterestAdapter? = null
    val selectedInterests = ArrayList<InterestItem>()



    override fun createBinding(): ViewBinding {
        return ConstraintRecyclerBinding.inflate(layoutInflater)
    }

    override fun initView() {
        loadNativeAd(
            (binding as ConstraintRecyclerBinding).frameLayout,
            "native_interest",
            "native_permission",
            R.layout.shimmer_native_large_cta_top,
            R.layout.layout_native_large_cta_top
        )
        InterManager.loadInterAds(this, "inter_custom", "inter_interest")
        FirebaseAnalytics.getInstance(this).logEvent(Bundle(), "interest_view")
        // Pairs the two arrays by index, so interestIcons must be at least as long as
        // interestNames. For example, entry 0 becomes (R.string.power, R.drawable.img_interest1).
        interests = ArrayList(interestNames.indices.map { i ->
            InterestItem(
                interestNames[i],
                interestIcons[i]
            )
        })
        (binding as ConstraintRecyclerBinding).imageView.isEnabled=false
        (binding as ConstraintRecyclerBinding).imageView.alpha=0.4f
        Log.i("pppp",interests.toString())

        // Kinds 0 and 1 go to the adapter, and kind 2 goes to the continue image wrapped in
        // DebouncedClickListener. The image was disabled at 40% alpha above, and nothing in this
        // class enables it again.
        adapter = InterestAdapter(
            interests,
            InterestSelectionHandler(this, 0),
            InterestSelectionHandler(this, 1)
        )
        (binding as ConstraintRecyclerBinding).recyclerView.adapter = adapter
        (binding as ConstraintRecyclerBinding).imageView.setOnClickListener(DebouncedClickListener(InterestSelectionHandler(this,2)))
    }
    companion object {
        const val ZERO_CONSTANT = 0
    }


}
