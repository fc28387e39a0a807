package app.ui.gallery

import androidx.recyclerview.widget.RecyclerView
import app.binding.CardOrLayoutBinding
import app.ui.applysettings.SettingsAdapter

/** A row of a gallery list (SettingsAdapter kind 1). */
class AnimGalleryHolder(
    val adapter: SettingsAdapter,
    val binding: CardOrLayoutBinding
) : RecyclerView.ViewHolder(binding.root)
