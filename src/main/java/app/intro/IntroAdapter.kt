/*
 * Drives an intro pager in which each IntroModel's type ordinal picks one of three page layouts: a
 * guide page with image and text, or one of two full-screen native ad pages. Construction requests
 * up to two native ads, one for each slot name, and tags each listener 0 or 1. Binding an ad page
 * puts a shimmer placeholder in its frame, starts an animation on it and posts a DelayedRunnable
 * after 500 ms. onCreateViewHolder checks each required view by hand and throws with the first
 * missing view's ID.
 */
package app.intro

import android.app.Activity
import android.os.Handler
import android.os.Looper
import android.util.Log
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.welvora.library.ads.admob.Admob
import com.welvora.library.ads.admob.AdmobApi
import com.calvetec.charginganimation.chargingapp.R
import app.binding.ConstraintFrameIntBinding
import app.binding.NoDataBinding
import com.calvetec.charginganimation.chargingapp.app.util.ViewHelper
import com.google.android.gms.ads.nativead.NativeAd

class IntroAdapter(val mHelpIntroModel: MutableList<IntroModel>, val activity: Activity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {
    /**
     * Starts null and is not assigned anywhere in this class.
     */
    var nativeAd: NativeAd? = null

    /**
     * The two requests are independent, so either, both or neither may start, depending on Admob's
     * condition for each slot name. The name "native_intro_full" is checked again in
     * onBindViewHolder, so the two uses must stay the same.
     */
    init {
        val native_full = "native_intro_full"
        if (Admob.getInstance().checkCondition(activity, native_full))
            Admob.getInstance().loadNativeAds(
                activity,
                AdmobApi.getInstance().getListIDByName(native_full),
                NativeAdListener(this, 0),
                native_full
            )
        val native_full1 = "native_intro_full1"
        if (Admob.getInstance().checkCondition(activity, native_full1))
            Admob.getInstance().loadNativeAds(
                activity,
                AdmobApi.getInstance().getListIDByName(native_full1),
                NativeAdListener(this, 1),
                native_full1
            )
    }

    override fun getItemCount(): Int {
        return mHelpIntroModel.size
    }

    /**
     * The type ordinal is the view type, so the order of IntroType's constants matters: 0 is the
     * guide page, 1 the FullscreenViewHolder page and 2 the ShimmerViewHolder page. Any higher
     * ordinal makes onCreateViewHolder throw.
     */
    override fun getItemViewType(position: Int): Int {
        return mHelpIntroModel[position].type.ordinal
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val item = mHelpIntroModel[position]
        // The casts below work only because onCreateViewHolder builds exactly that holder class
        // for each view type.
        when (holder.itemViewType) {
            0 -> {
                Log.i("1", "on")
                val viewHolder = holder as GuideViewHolder
                val bind = viewHolder.binding
                bind.imageView.setImageResource(item.img)
                bind.descView.text = item.title
                bind.titleView.text = item.content
                val imViewRadial = bind.imgRadial
                val imViewCham = bind.imageView
                // Holders are recycled, so every branch sets both the animation and the scale
                // type; otherwise a holder first bound at position 0 would keep its animation and
                // crop when reused. At position 0 the scale is CENTER_CROP when the full ad slot's
                // condition passes and FIT_CENTER when it does not.
                if (position == 0) {
                    ViewHelper.startAnimation(imViewRadial)
                    val native_full = "native_intro_full"
                    if (!Admob.getInstance().checkCondition(activity, native_full)) {
                        imViewCham.scaleType = ImageView.ScaleType.FIT_CENTER
                    } else {
                        imViewCham.scaleType = ImageView.ScaleType.CENTER_CROP
                    }
                } else {
                    ViewHelper.stopAnimation(imViewRadial)
                    imViewCham.scaleType = ImageView.ScaleType.FIT_CENTER
                }
            }

            1 -> {
                Log.i("1", "on_2")
                val viewHolder = holder as FullscreenViewHolder
                // Inflating with a null parent means the placeholder root's XML layout params are
                // not applied.
                val adLayout = LayoutInflater.from(activity).inflate(R.layout.shimmer_native_fullscreen, null)
                val bind = viewHolder.binding
                val frameLayout = bind.frAds
                // Clearing first keeps views from stacking when a recycled holder still has a
                // child from an earlier bind.
                frameLayout.removeAllViews()
                frameLayout.addView(adLayout)
                ViewHelper.startAnimation(frameLayout)
                // Each bind posts a new runnable that holds this adapter and the holder, so
                // rebinding the same holder queues another one. The code 14 here and 15 in the
                // next branch tell the two ad pages apart.
                Handler(Looper.getMainLooper()).postDelayed(DelayedRunnable(14, this, viewHolder), 500)
            }
            2 -> {
                Log.i("2", "on_2")
                val viewHolder = holder as ShimmerViewHolder
                val adLayout = LayoutInflater.from(activity).inflate(R.layout.shimmer_native_fullscreen1, null)
                val bind = viewHolder.binding
                val frameLayout = bind.frAds
                frameLayout.removeAllViews()
                frameLayout.addView(adLayout)
                ViewHelper.startAnimation(frameLayout)
                Handler(Looper.getMainLooper()).postDelayed( DelayedRunnable(15, this, viewHolder), 500)
            }
        }
    }



    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when(viewType) {
            0 ->{
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_guide, parent, false)
                // id of the first required view that is missing
                var missingId = R.id.img_guide
                // missingId is moved forward before each lookup, so a failed lookup throws with
                // that lookup's ID. For example, if img_guide and img_radial exist but rl_img does
                // not, the message names rl_img. rlImg only has to exist; it is not passed to the
                // binding.
                val imgGuide = itemView.findViewById<ImageView>(R.id.img_guide)
                if (imgGuide != null) {
                    missingId = R.id.img_radial
                    val imgRadial = itemView.findViewById<ImageView>(R.id.img_radial)
                    if (imgRadial != null) {
                        missingId = R.id.rl_img
                        val rlImg =  itemView.findViewById<RelativeLayout>(R.id.rl_img)
                        if (rlImg != null) {
                            missingId = R.id.tv_content
                            val title = itemView.findViewById<TextView>(R.id.tv_content)
                            if (title != null) {
                                missingId = R.id.tv_title
                                val descView = itemView.findViewById<TextView>(R.id.tv_title)
                                if (descView != null) {
                                    // The root is cast to RelativeLayout, so item_guide must have
                                    // that root type or the cast throws.
                                    val noDataBinding = NoDataBinding(itemView as RelativeLayout ,imgGuide, imgRadial,title, descView)
                                    return GuideViewHolder(noDataBinding)
                                }
                            }
                        }
                    }
                }
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            1 ->{
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_native_full, parent, false)
                // missingId changes to fr_ads only when the frame is absent, so fr_ads is reported
                // before iv_clear. iv_clear only has to exist and is not kept.
                var missingId = R.id.iv_clear
                val frAds = itemView.findViewById<FrameLayout>(R.id.fr_ads)
                if (frAds != null) {
                    val imgClear = itemView.findViewById<ImageView>(R.id.iv_clear)
                    if (imgClear != null) {
                        // This layout's binding gets 1, while item_native_full1 gets 0 in the next
                        // branch.
                        val binding = ConstraintFrameIntBinding(itemView as ConstraintLayout, frAds, 1)
                        return FullscreenViewHolder(binding)
                    }
                } else {
                    missingId = R.id.fr_ads
                }
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            2 ->{
                // The checks here match the previous branch; only the layout, the binding flag and
                // the holder class differ.
                val itemView = LayoutInflater.from(parent.context).inflate(R.layout.item_native_full1, parent, false)
                var missingId = R.id.iv_clear
                val frAds = itemView.findViewById<FrameLayout>(R.id.fr_ads)
                if (frAds != null) {
                    val imgClear = itemView.findViewById<ImageView>(R.id.iv_clear)
                    if (imgClear != null) {
                        val binding = ConstraintFrameIntBinding(itemView as ConstraintLayout, frAds, 0)
                        return ShimmerViewHolder(binding)
                    }
                } else {
                    missingId = R.id.fr_ads
                }
                val resourceName = itemView.resources.getResourceName(missingId)
                throw NullPointerException("Missing required view with ID: " + resourceName)
            }
            else -> throw IllegalArgumentException("Invalid")
        }
    }


    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
    }
}
