/*
 * Two kinds of rows share this click callback. kind decides how the untyped adapter and item are
 * cast, so a mismatched pairing fails with a ClassCastException at tap time.
 */
package app.ui.applysettings

import androidx.recyclerview.widget.RecyclerView

/**
 * A row tap. Kind 0: an apply-setting option was picked; its index and name go to the adapter's
 * ChoiceSelectListener. Kind 1: an onboarding interest row; its position goes to the row's toggle
 * handler ([adapter] is InterestViewHolder.clickHandler).
 */
class ApplySettingClickListener(
    private val adapter: Any?,
    private val item: Any,
    private val holder: RecyclerView.ViewHolder,
    private val kind: Int
) : (Any?) -> Unit {

    /** SettingsAdapter passes the holder before the item. */
    constructor(adapter: SettingsAdapter, holder: ApplySettingHolder, item: ApplySetting, kind: Int) :
        this(adapter, item, holder, kind)

    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: Any?) {
        when (kind) {
            0 -> {
                val setting = item as ApplySetting
                ((adapter as SettingsAdapter).onItemSelected as (Int, String) -> Unit)(setting.index, setting.name)
            }
            else -> (adapter as (Any?) -> Unit)(holder.bindingAdapterPosition)
        }
    }
}
