package anim

import androidx.recyclerview.widget.RecyclerView
import app.adapter.LanguageAnimAdapter
import app.binding.InterestItemViewBinding

/** An animation row of LanguageAnimAdapter mode 1 (item_anim). */
class AnimViewHolder(
    val adapter: LanguageAnimAdapter,
    val binding: InterestItemViewBinding
) : RecyclerView.ViewHolder(binding.root)
