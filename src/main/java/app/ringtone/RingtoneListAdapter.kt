/*
 * Shows ringtone models in a RecyclerView as cards with a name and a time, and gives a selected
 * background to items whose isActive flag is set. changeByUri and applySelection reset the flag on
 * every item by matching uri or name, then redraw the whole list. A tap on a row passes its view,
 * bind-time position and item to the listener.
 */
package app.ringtone

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.cardview.widget.CardView
import androidx.recyclerview.widget.RecyclerView

import app.binding.MultiLayoutBinding

import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.utils.MovableText
import app.util.view.ViewFinder

import extensions.setSafeClickListener
import listener.ItemListAdapter

class RingtoneListAdapter(
    items: MutableList<RingtoneModel>,
    listener: ItemListAdapter<RingtoneModel>,
) : RecyclerView.Adapter<RingtoneViewHolder>() {

    var isSelected = false
    val items: List<RingtoneModel> = items
    /**
     * The screen's ItemListAdapter gets each tapped row's view, position and item, the arguments it
     * expected.
     */
    val listener: ItemListAdapter<RingtoneModel> = listener

    /** Marks the item with this uri as the chosen one, as [applySelection] does by name. */
    fun changeByUri(uri: String) {
        // Every item is rewritten, so the previous choice is cleared; several items sharing the
        // uri are all marked, and an unknown uri leaves none marked.
        items.forEach { it.isActive = uri == it.uri }
        notifyDataSetChanged()
    }

    fun applySelection(name: String) {
        items.forEach { it.isActive = name == it.name }
        // Any row's background may have changed, so every visible row is rebound.
        notifyDataSetChanged()
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RingtoneViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_ringtone, parent, false)
        val card = view as CardView
        // Names the view whose lookup failed for the exception below: tv_name at first, then
        // tv_time once the name view is found.
        var missingId = R.id.tv_name
        val text = ViewFinder.findChildViewById(R.id.tv_name, view) as MovableText?
        if (text != null) {
            missingId = R.id.tv_time
            val time = ViewFinder.findChildViewById(R.id.tv_time, view) as TextView?
            if (time != null) {
                // The card serves as both the binding's root and the container whose background
                // marks selection.
                return RingtoneViewHolder(this, MultiLayoutBinding(card, card, text, time))
            }
        }
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: RingtoneViewHolder, position: Int) {
        val item = items[position]
        holder.binding.run {
            text.text = item.name
            (secondView as TextView).text = item.time
            if (item.isActive)
                container.setBackgroundResource(R.drawable.bg_item_lang_selected)
            else container.setBackgroundResource(R.drawable.bg_item_lang_unselect)

        }
        holder.itemView.setSafeClickListener {
            // The position is the one captured when this row was bound.
            listener.onListener(holder.itemView, position, item)
        }
    }
}
