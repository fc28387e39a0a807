/*
 * Builds the Home list and the item adapter that the category page also uses. AnimAdapter takes a
 * list of categories and shows one row per category. A category's type picks its row: an ad row or
 * a title with a horizontal AnimItemAdapter of its animations. submitList replaces the data. Title
 * clicks go to the text listener with the row's position. Animation clicks go to onAnimClick with
 * the Anim. getList flattens the category rows into AnimItems for callers that need every
 * animation in order.
 */
package app.home

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.network.ServerConfig
import com.bumptech.glide.Glide
import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.model.Anim
import com.calvetec.charginganimation.chargingapp.model.Category
import kotlinx.coroutines.CoroutineScope
import listener.DebouncedClickListener

/** Row kinds of the Home list: a category (its title and animations) or a native-ad slot. */
object TypeView {
    /**
     * These values are compared with Category.type directly. getItemViewType returns that type as
     * the view type.
     */
    const val TYPE_IMAGE = 0
    const val TYPE_ADS = 1
}

/** One animation of the list as getList() gives it: its row kind, category name and id. */
class AnimItem(val type: Int, val categoryName: String, val id: Int, val anim: Anim)

/**
 * The Home list: one row per category (type 0: its title and a horizontal list of its
 * animations) and an empty row per ad slot (type 1). A click on an animation goes to
 * [onAnimClick] with the Anim; a click on a title to the text click listener.
 */
class AnimAdapter(
    private val activity: Activity,
    categories: List<Category>,
    val onAnimClick: (Any?) -> Unit,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * A private copy, so later changes to the caller's list do not touch the rows. Only submitList
     * replaces its contents.
     */
    private val categories = ArrayList(categories)
    private var onTextClick: ((position: Int, text: String) -> Unit)? = null

    /** HomeFragment's form: animation clicks go to HomeClickHandler kind 3. */
    constructor(fragment: HomeFragment, scope: CoroutineScope) :
        this(fragment.requireActivity(), emptyList<Category>(), HomeClickHandler(fragment, 3))

    fun submitList(list: List<Category>) {
        categories.clear()
        categories.addAll(list)
        // The whole list is rebound, with no per-item diff.
        notifyDataSetChanged()
    }

    fun setOnTextClickListener(listener: (position: Int, text: String) -> Unit) {
        onTextClick = listener
    }

    /** Every animation of the category rows, in list order. */
    fun getList(): List<AnimItem> = categories.filter { it.type == TypeView.TYPE_IMAGE }
        .flatMap { category -> category.list.orEmpty().map { AnimItem(TypeView.TYPE_IMAGE, category.name, it.id, it) } }

    override fun getItemCount(): Int = categories.size

    override fun getItemViewType(position: Int): Int = categories[position].type

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        // Only TYPE_ADS gets the ad layout. Any other type value gets a category row.
        return if (viewType == TypeView.TYPE_ADS) {
            object : RecyclerView.ViewHolder(inflater.inflate(R.layout.item_home_native, parent, false)) {}
        } else {
            CategoryHolder(inflater.inflate(R.layout.item_home_category, parent, false))
        }
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Ad rows are bound nowhere in this adapter.
        if (holder !is CategoryHolder) return
        val category = categories[position]
        holder.title.text = category.name
        holder.title.setOnClickListener(DebouncedClickListener {
            // The position is read when the click happens and not at bind time, so it is still
            // right after rows move.
            onTextClick?.invoke(holder.bindingAdapterPosition, category.name)
        })
        // A new child adapter is made on every bind, so a recycled row never shows the previous
        // category's animations.
        holder.anims.adapter = AnimItemAdapter(category.list.orEmpty(), onAnimClick)
    }

    inner class CategoryHolder(view: View) : RecyclerView.ViewHolder(view) {
        val title: TextView = view.findViewById(R.id.tv_category_title)
        /**
         * The layout manager is set once when the holder is created. Each bind only swaps the
         * adapter.
         */
        val anims: RecyclerView = view.findViewById<RecyclerView>(R.id.rcv_anims).apply {
            layoutManager = LinearLayoutManager(activity, LinearLayoutManager.HORIZONTAL, false)
        }
    }
}

/** The animation item views of the Home list and the category page: a lock shows on locked ones. */
class AnimItemAdapter(
    private val anims: List<Anim>,
    private val onAnimClick: (Any?) -> Unit,
) : RecyclerView.Adapter<AnimItemAdapter.Holder>() {

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val image: ImageView = view.findViewById(R.id.iv_anim)
        val lock: ImageView = view.findViewById(R.id.iv_lock)
    }

    override fun getItemCount(): Int = anims.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_home_anim, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val anim = anims[position]
        // isWatchAds 0 hides the lock, and any other value shows it.
        holder.lock.visibility = if (anim.isWatchAds == 0) View.GONE else View.VISIBLE
        // The URL is gifBaseUrl followed directly by the animation's link. Glide is asked for a
        // GIF so the image animates.
        Glide.with(holder.image).asGif().load(ServerConfig.gifBaseUrl + anim.link).into(holder.image)
        // The Anim itself is passed to the callback, not its position.
        holder.itemView.setOnClickListener(DebouncedClickListener { onAnimClick(anim) })
    }
}
