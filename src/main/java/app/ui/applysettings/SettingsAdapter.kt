/*
 * Backs two RecyclerView lists with one adapter. The constructor used fixes kind, and kind decides
 * both which holder onCreateViewHolder builds and how onBindViewHolder casts and fills it. Setting
 * rows show the name and a selected or unselected background, with an ApplySettingClickListener
 * wrapped in DebouncedClickListener. Gallery rows load the animation image with Glide.
 * updateSelection rewrites the isSelect flags and rebinds every row, and ChoiceSelectListener
 * calls it to move the highlight.
 */
package app.ui.applysettings

import android.net.Uri
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.model.Anim
import com.bumptech.glide.Glide

import app.binding.CardOrLayoutBinding
import app.binding.MultiLayoutBinding

import listener.DebouncedClickListener

import app.ui.gallery.AnimClickListener
import app.ui.gallery.AnimGalleryHolder

// Serves either the apply-setting choices (kind 0) or the animation gallery (kind 1)
class SettingsAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Fixed by the constructor; every later branch on kind depends on it matching the item and
     * holder types.
     */
    val kind: Int
    val items: List<*>
    /**
     * Holds either the ChoiceSelectListener or the (Anim) -> Unit callback passed in, typed
     * loosely so one field serves both kinds.
     */
    val onItemSelected: Function<*>

    constructor(list: ArrayList<ApplySetting>, onItemSelected: ChoiceSelectListener) : super() {
        kind = 0
        items = list
        this.onItemSelected = onItemSelected
    }

    constructor(list: List<Anim>, onItemSelected: (Anim) -> Unit) : super() {
        kind = 1
        items = list
        this.onItemSelected = onItemSelected
    }

    /**
     * Only valid for the kind-0 list built from an ArrayList of ApplySetting, because other items
     * fail the casts. Rows are matched by their index field, not their position: with indexes 0 to
     * 5 and selectedIndex 2 only that row is marked, and a value matching no row clears them all.
     */
    fun updateSelection(selectedIndex: Int) {
        for (item in items as ArrayList<*>) {
            item as ApplySetting
            item.isSelect = selectedIndex == item.index
        }
        // Every row is rebound so each background reflects its new flag.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                val binding = (holder as ApplySettingHolder).binding
                val item = items[position] as ApplySetting
                binding.run {
                    text.text = item.name
                    if (item.isSelect){
                        thirdView.setBackgroundResource(R.drawable.bg_selected_apply_setting)
                    }else{
                        thirdView.setBackgroundResource(R.drawable.bg_unselect_apply_setting)
                    }
                }

                holder.itemView.setOnClickListener(DebouncedClickListener(ApplySettingClickListener(holder.adapter, holder, item, 0)))
            }
            else -> {
                holder as AnimGalleryHolder
                val item = items[position] as Anim
                val binding = holder.binding
                // The GIF test looks at link even when localPath is loaded, and it matches only
                // ".gif" or ".GIF", so a link ending ".Gif" takes the static path. Type 1 loads
                // the parsed link and any other type loads localPath.
                if (!item.link.contains(".gif") && !item.link.contains(".GIF")) {
                    Glide.with(holder.itemView.context)
                        .load(if (item.type == 1) Uri.parse(item.link) else item.localPath)
                        .into(binding.image)
                } else {
                    Glide.with(holder.itemView.context).asGif()
                        .load(if (item.type == 1) Uri.parse(item.link) else item.localPath)
                        .into(binding.image)
                }

                holder.itemView.setOnClickListener(DebouncedClickListener(AnimClickListener(holder.adapter, item, 0)))
            }
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        when (kind) {
            0 -> ApplySettingHolder(
                this,
                MultiLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
            else -> AnimGalleryHolder(
                this,
                CardOrLayoutBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

}
