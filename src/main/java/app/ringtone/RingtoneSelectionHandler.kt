package app.ringtone

import android.view.View

import com.calvetec.charginganimation.chargingapp.feature.ringtone.RingtoneActivity

/**
 * Click actions of the ringtone screen, chosen by [action]:
 *   0 - an item was picked: remember its uri and name, mark it in the list,
 *     release the current preview player and continue after a short delay
 *   1 - close the screen
 *   else - if a ringtone was picked, save its uri and name to the preferences
 *     and close the screen
 */
class RingtoneSelectionHandler(
    val activity: RingtoneActivity,
    val action: Int,
) : (Any?) -> Unit {

    /**
     * item must be a RingtoneModel for action 0 and a View for the others; anything else throws
     * ClassCastException.
     */
    override fun invoke(item: Any?) {
        when (action) {
            0 -> {
                val model = (item as RingtoneModel)
                activity.selectedUri = model.uri
                activity.selectedName = model.name
                val name = activity.selectedName
                // Marking is by name, so every item sharing the picked name shows as active.
                activity.adapter?.applySelection(name)
                // The old preview is released before the new one starts 250 ms later. Earlier
                // delayed plays are not cancelled, so fast clicks queue one play each.
                activity.currentPlayer?.release()
                android.os.Handler(activity.mainLooper).postDelayed({
                    activity.playUri(model)
                }, 250)
            }

            1 -> {
                (item as View)
                activity.finish()
            }

            else -> {
                (item as View)
                // An empty selectedUri means nothing was picked. Nothing is saved and the screen
                // stays open.
                if (activity.selectedUri != "") {
                    // Two separate edits, each applied asynchronously.
                    activity.prefHelper.preferences.edit().putString("uri_ringtone", activity.selectedUri).apply()
                    activity.prefHelper.preferences.edit().putString("name_ringtone", activity.selectedName).apply()
                    activity.finish()
                }
            }
        }
    }
}
