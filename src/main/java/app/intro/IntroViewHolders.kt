package app.intro

import androidx.recyclerview.widget.RecyclerView
import app.binding.ConstraintFrameIntBinding
import app.binding.NoDataBinding

/** A guide page of the tutorial (view type 0, item_guide). */
class GuideViewHolder(val binding: NoDataBinding) : RecyclerView.ViewHolder(binding.root)

/** The first full-screen native-ad page (view type 1, item_native_full). */
class FullscreenViewHolder(val binding: ConstraintFrameIntBinding) : RecyclerView.ViewHolder(binding.root)

/** The second full-screen native-ad page (view type 2, item_native_full1). */
class ShimmerViewHolder(val binding: ConstraintFrameIntBinding) : RecyclerView.ViewHolder(binding.root)
