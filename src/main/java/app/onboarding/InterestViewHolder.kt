/*
 * Sends taps on an interest row back to its adapter by position, and reads the item's current
 * selection flag to decide which of the adapter's two handlers runs.
 */
package app.onboarding

import androidx.recyclerview.widget.RecyclerView
import app.binding.InterestItemViewBinding

/**
 * A row of InterestAdapter. [clickHandler] toggles the row: a tap on a chosen interest hands its
 * position to the adapter's deselect handler, any other tap to its select handler.
 */
class InterestViewHolder(
    val adapter: InterestAdapter,
    val binding: InterestItemViewBinding
) : RecyclerView.ViewHolder(binding.root) {

    val clickHandler: (Any?) -> Unit = { value ->
        // Accepts the row's InterestItem or its position.
        val position = if (value is Int) value else bindingAdapterPosition
        if (position != RecyclerView.NO_POSITION) {
            if (adapter.items[position].isSelected) {
                adapter.longClickListener(position)
            } else {
                adapter.clickListener(position)
            }
        }
    }
}
