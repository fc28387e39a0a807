/*
 * Holds a row's views in nullable fields that start null, so reading them before the adapter
 * assigns them gives null.
 */
package app.adapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/** A language row (item_language); the adapter fills the views in after construction. */
class LanguageViewHolder(view: View) : RecyclerView.ViewHolder(view) {
    var image: ImageView? = null
    var title: TextView? = null
    var card: View? = null
}
