/*
 * Shows interests in a RecyclerView, highlighting selected rows and wiring each row's click.
 * onCreateViewHolder inflates the row layout and builds its binding by looking up each required
 * child view, failing at once if one is absent. onBindViewHolder reads the item at the position
 * and applies its selection background, icon and name. Selection changes come from the handlers,
 * which flip isSelected and call notifyDataSetChanged on this adapter so every row rebinds.
 */
package app.onboarding

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calvetec.charginganimation.chargingapp.R
import app.util.view.ViewFinder
import app.view.ViewHelper
import app.binding.InterestItemViewBinding
import app.ui.applysettings.ApplySettingClickListener

class InterestAdapter(
    val items: ArrayList<InterestItem>,
    val clickListener: InterestSelectionHandler,
    val longClickListener: InterestSelectionHandler
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    var enabled: Boolean = false

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val viewHolder = holder as InterestViewHolder
        val itemData = items[position]
        // Unselected rows get background 0, no drawable, so a recycled holder does not keep the
        // highlight of the item it showed before.
        if (itemData.isSelected) {
            (viewHolder.binding.layoutParent as RelativeLayout).setBackgroundResource(R.drawable.bg_interest_selected)
        } else {
            (viewHolder.binding.layoutParent as RelativeLayout).setBackgroundResource(0)
        }
        viewHolder.binding.imgInterest.setImageResource(itemData.iconRes)
        val textView = viewHolder.binding.tvInterest as TextView
        // The TextView is marked selected on every row, whatever the item's own isSelected value.
        textView.isSelected = true
        textView.text = viewHolder.itemView.context.getString(itemData.nameRes)
        // A new listener is made on each bind with the current item and holder, so a click reports
        // the data bound at that moment; the last argument selects the listener's action.
        ViewHelper.setSafeClick(viewHolder.itemView, ApplySettingClickListener(
            viewHolder.clickHandler,
            itemData,
            viewHolder,
            1
        ))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val from = LayoutInflater.from(parent.context)
        val inflate = from.inflate(R.layout.item_interest, parent, false)
        // Required children are looked up in turn; the first missing one throws
        // NullPointerException naming its resource ID, so a layout that drops any of the four
        // views fails on the first row created.
        val img_interest = ViewFinder.findChildViewById(R.id.img_interest, inflate) as ImageView?
        if (img_interest != null) {
            val relativeLayout = ViewFinder.findChildViewById(R.id.layout_name, inflate) as RelativeLayout?
            if (relativeLayout != null) {
                val linearLayout = ViewFinder.findChildViewById(R.id.layout_parent, inflate) as RelativeLayout?
                if (linearLayout != null) {
                    val textView = ViewFinder.findChildViewById(R.id.tv_interest, inflate) as TextView?
                    if (textView != null) {
                        // The inflated root must be a FrameLayout or this cast throws.
                        val constraintLayout = inflate as FrameLayout
                        return InterestViewHolder(this, InterestItemViewBinding(constraintLayout, img_interest, relativeLayout, linearLayout, textView))
                    }
                    throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.tv_interest))
                }
                throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.layout_parent))
            }
            throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.layout_name))
        }
        throw NullPointerException("Missing required view with ID: " + inflate.resources.getResourceName(R.id.img_interest))
    }
}
