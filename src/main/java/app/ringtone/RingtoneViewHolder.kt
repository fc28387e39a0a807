package app.ringtone

import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding

/** A row of the ringtone list (item_ringtone). */
class RingtoneViewHolder(
    val adapter: RingtoneListAdapter,
    val binding: MultiLayoutBinding
) : RecyclerView.ViewHolder(binding.root)
