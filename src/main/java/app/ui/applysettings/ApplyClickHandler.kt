/*
 * Handles clicks in ApplySettingsDialog, and the constructor's kind picks the action: 0 logs and
 * dismisses, 1 saves the owner's current choices and starts SuccessActivity, 2 opens the duration
 * list, and any other value opens the closing method list. It reads closeMethodIndex and
 * selectedTimeIndex, which ChoiceSelectListener writes when a row is picked, so the saved values
 * are whatever was picked last.
 */
package app.ui.applysettings

import android.content.Intent
import android.os.Bundle
import android.view.View

import com.calvetec.charginganimation.chargingapp.R
import com.calvetec.charginganimation.chargingapp.feature.success.SuccessActivity
import com.google.firebase.analytics.FirebaseAnalytics

class ApplyClickHandler(private val owner: ApplySettingsDialog, private val kind: Int) : (View) -> Unit {
    override fun invoke(view: View) {
        when (kind) {
            0 -> { // cancel
                FirebaseAnalytics.getInstance(owner.requireContext()).logEvent(Bundle().apply { }, "apply_cancel_click")
                owner.dismiss()
            }
            1 -> { // store the choices and go on
                FirebaseAnalytics.getInstance(owner.requireContext()).logEvent(Bundle().apply { }, "apply_next_click")
                // With a null prefHelper nothing is stored, yet SuccessActivity still starts.
                owner.prefHelper?.putInt(owner.closeMethodIndex, "anim_time_duration")
                // The keys follow what the fields hold, not their names: closeMethodIndex, set
                // from the duration list, went under anim_time_duration above, and
                // selectedTimeIndex, set from the closing method list, goes under
                // anim_close_method.
                owner.prefHelper?.putInt(owner.selectedTimeIndex, "anim_close_method")
                // animPath is stored as a string under anim_path, alongside the two indexes.
                owner.prefHelper?.preferences?.edit()?.putString("anim_path", owner.animPath)?.apply()
                val intent = Intent(owner.requireContext(), SuccessActivity::class.java).apply {
                    putExtra("success_key", "apply_setting")
                }
                // The dialog is not dismissed in this branch; only the activity is started.
                owner.startActivity(intent)
            }
            2 -> { // open the duration list
                owner.binding.llChooseTime.visibility = View.VISIBLE
                // Hiding the closing method list leaves only the duration list open.
                owner.binding.llClose.visibility = View.GONE
                // Indexes 0 to 5 map to 5 to 30 seconds in steps of 5, so index 3 gives "20 " plus
                // the localized seconds word; any other index shows 10.
                owner.binding.tvTime.text = when(owner.closeMethodIndex){
                    0 -> "5 ${owner.getString(R.string.seconds)}"
                    1 -> "10 ${owner.getString(R.string.seconds)}"
                    2 -> "15 ${owner.getString(R.string.seconds)}"
                    3 -> "20 ${owner.getString(R.string.seconds)}"
                    4 -> "25 ${owner.getString(R.string.seconds)}"
                    5 -> "30 ${owner.getString(R.string.seconds)}"
                    else -> "10 ${owner.getString(R.string.seconds)}"
                }
            }
            else -> { // open the closing method list
                owner.binding.llClose.visibility = View.VISIBLE
                // Only index 1 means double tap; 0 and every other value show single tap.
                owner.binding.tvCloseMethod.text = if (owner.selectedTimeIndex == 1) {
                    owner.getString(R.string.double_tap_to_hide)
                } else {    // Single Tap
                    owner.getString(R.string.single_tap_to_hide)
                }
            }
        }
    }
}
