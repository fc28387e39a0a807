package app.ui.applysettings

import androidx.recyclerview.widget.RecyclerView
import app.binding.MultiLayoutBinding

/** A row of an apply-setting option list (SettingsAdapter kind 0). */
class ApplySettingHolder(
    val adapter: SettingsAdapter,
    val binding: MultiLayoutBinding
) : RecyclerView.ViewHolder(binding.root)
