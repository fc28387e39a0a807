/*
 * Casts SettingsAdapter's onItemSelected to an Anim callback at tap time, so that adapter must
 * hold an (Anim) -> Unit handler; kinds other than 0 do nothing.
 */
package app.ui.gallery

import app.ui.applysettings.SettingsAdapter
import com.calvetec.charginganimation.chargingapp.model.Anim

/** A tap on a gallery row: kind 0 hands the row's animation to the adapter's owner. */
class AnimClickListener(
    private val adapter: SettingsAdapter,
    private val anim: Anim,
    private val kind: Int
) : (Any?) -> Unit {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(view: Any?) {
        when (kind) {
            0 -> (adapter.onItemSelected as (Anim) -> Unit)(anim)
        }
    }
}
