/*
 * Drives one RecyclerView in one of two fixed modes chosen by the constructor: a language picker
 * (viewType 0) or a list of animation GIF items (viewType 1). The mode is stored once and read by
 * getItemCount, onCreateViewHolder and onBindViewHolder, so the viewType argument RecyclerView
 * passes in is ignored. In language mode each row's tap goes to a LanguageClickListener built from
 * the adapter and the item, and selectLanguage moves the checked flag and rebinds everything. In
 * animation mode each bind loads a GIF with Glide and sets the download and reward icons from a
 * remote condition, a preference flag, item flags and whether the file exists on disk.
 */
package app.adapter

import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import anim.AnimLoadListener
import anim.AnimViewHolder
import app.binding.InterestItemViewBinding
import app.network.ServerConfig
import app.screens.ScreenCallback
import click.AnimClickListener
import com.welvora.library.ads.admob.Admob
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.model.Anim
import com.bumptech.glide.Glide
import listener.DebouncedClickListener
import java.io.File

class LanguageAnimAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder> {
    @JvmField val context: Context
    /**
     * Holds LanguageModel entries in mode 0 and Anim entries in mode 1; the casts in
     * onBindViewHolder and selectLanguage rely on this.
     */
    @JvmField val items: List<Any?>?
    @JvmField val listener: Any?
    @JvmField val viewType: Int



    /**
     * Language mode; items may be null here, and getItemCount then reports 0.
     */
    constructor(context: Context, items: ArrayList<LanguageModel>?, listener: LanguageSelectionListener ) {
        this.context = context
        this.items = items
        this.listener = listener
        viewType =0
    }

    /**
     * Animation mode; items must be non-null, because getItemCount and binding use !! on it.
     */
    constructor(context: Activity, items: List<Any?>?, listener: ScreenCallback?) {
        this.context = context
        this.items = items
        this.listener = listener
        viewType = 1
    }




    /**
     * Checks every entry whose languageName equals the given one and unchecks the rest, matching
     * by name rather than identity. It throws if items is null or holds anything other than
     * LanguageModel.
     */
    fun selectLanguage(item: LanguageModel) {
        for (language in this.items as List<LanguageModel>) {
            language.isCheck = (language.languageName == item.languageName)
        }
        // A full rebind is needed because both the old and the new selected rows change
        // background.
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int {
        when (viewType){
            0->{
                return this.items?.size ?: 0
            }
            1->{
                return items!!.size
            }
        }
        return items!!.size
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (viewType){
            0->{
                val item = items!![position] as LanguageModel
                // If the holder is not a LanguageViewHolder, the row is left unbound.
                if (holder is LanguageViewHolder) {
                    val imageRedId = item.image
                    // The image id is optional; when it is null the ImageView is not touched.
                    if (imageRedId != null)
                        holder.image!!.setImageResource(imageRedId)
                    holder.title!!.text = item.languageName

                    holder.card!!.setOnClickListener(LanguageClickListener(this,item))

                    // Both branches set a background, so a reused row never keeps the previous
                    // item's selection state.
                    if (item.isCheck) {
                        holder.card!!.setBackgroundResource(R.drawable.bg_item_lang_selected)
                    } else {
                        holder.card!!.setBackgroundResource(R.drawable.bg_item_lang_unselect)
                    }
                }
            }
            1->{
                val viewHolder = holder as AnimViewHolder
                val anim = items!![position] as Anim
                val binding = viewHolder.binding

                val gif = binding.gif

                // The progress bar is shown before every load, and the holder is handed to
                // AnimLoadListener for the load callbacks.
                binding.progressBar.visibility = View.VISIBLE
                Glide.with(holder.itemView.context).asGif()
                    .load(ServerConfig.gifBaseUrl + anim.link)
                    .listener(AnimLoadListener(viewHolder))
                    .into(gif)

                // Taps pass through DebouncedClickListener before reaching AnimClickListener,
                // which gets the holder's adapter and the item.
                viewHolder.itemView.setOnClickListener(DebouncedClickListener(
                    AnimClickListener(
                        viewHolder.adapter, anim, 1
                    )
                ))

                val context = viewHolder.adapter.context
                // True selects the reward-gated branch below; the key "rewarded_category" is the
                // only input besides the context.
                val pushClickListener =
                    Admob.getInstance().checkCondition(context,"rewarded_category")

                val ivDownload = binding.ivDownload

                // Example: condition true, unlock_reward false, isWatchAds 1 gives download hidden
                // and reward shown; isWatchAds 0 hides reward and shows download only if the file
                // is absent. With unlock_reward true, the reward icon is always hidden.
                if (pushClickListener){
                    var isUnlockReward = context.getSharedPreferences("share_preference_app", Context.MODE_PRIVATE)
                        .getBoolean("unlock_reward", false)
                    val ivReward = binding.ivReward
                    if (isUnlockReward){
                        // The link is appended straight after "download" with no separator, so a
                        // link "/a.gif" maps to filesDir/download/a.gif.
                        val file =File(context.filesDir.path + "/download" + anim.link)
                        if (file.exists()) {
                            ivDownload.visibility = View.GONE
                        } else {
                            ivDownload.visibility = View.VISIBLE
                        }
                        ivReward.visibility = View.GONE
                    }else{
                        if (anim.isWatchAds == 1) {
                            ivDownload.visibility = View.GONE
                            ivReward.visibility = View.VISIBLE
                        } else {
                            val file =File(context.filesDir.path + "/download" + anim.link)
                            if (file.exists()) {
                                ivDownload.visibility = View.GONE
                            } else {
                                ivDownload.visibility = View.VISIBLE
                            }
                            ivReward.visibility = View.GONE
                        }
                    }
                }else {
                    // Without the reward condition, isDownloaded 1 hides the download icon without
                    // checking disk; otherwise the file's presence decides.
                    if (anim.isDownloaded == 1) {
                        ivDownload.visibility = View.GONE
                    } else {
                        val file = File(context.filesDir.path + "/download" + anim.link)
                        if (file.exists()) {
                            ivDownload.visibility = View.GONE
                        } else {
                            ivDownload.visibility = View.VISIBLE
                        }
                    }
                }
            }
        }
    }

    /**
     * Picks the layout from this.viewType; language rows fetch their three views by id into the
     * holder's fields.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        when (this.viewType){
            0->{
                val view: View =
                    LayoutInflater.from(context).inflate(R.layout.item_language, parent, false)
                val holder = LanguageViewHolder(
                    view
                )
                holder.image = view.findViewById(R.id.img_avatar)
                holder.title = view.findViewById(R.id.tv_title)
                holder.card = view.findViewById(R.id.relay_english)
                return holder
            }
            1->{
                val inflater = LayoutInflater.from(parent.context)
                val root = inflater.inflate(R.layout.item_anim, parent, false)
                val binding =  InterestItemViewBinding.bind(root)
                // The holder keeps this adapter, and binding later reads the context back through
                // viewHolder.adapter.context.
                return AnimViewHolder(this, binding!!)
            }
        }
        // Reached only if viewType were neither 0 nor 1, which neither constructor sets.
        val inflater = LayoutInflater.from(parent.context)
        val root = inflater.inflate(R.layout.item_anim, parent, false)
        val binding =  InterestItemViewBinding.bind(root)
        return AnimViewHolder(this, binding!!)
    }
}
