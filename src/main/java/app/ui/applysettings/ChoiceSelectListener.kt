/*
 * Receives the index and name of a picked row and records them on ApplySettingsDialog; kind 0
 * handles the duration list and any other kind handles the closing method list. Each branch stores
 * the index, logs an analytics event, moves the adapter highlight to the picked row, shows the
 * name in the dialog and hides the list. ApplyClickHandler later saves the stored indexes.
 */
package app.ui.applysettings

import android.os.Bundle
import android.view.View

import com.google.firebase.analytics.FirebaseAnalytics

class ChoiceSelectListener(private val owner: ApplySettingsDialog, private val kind: Int) : (Int, String) -> Unit {
    override fun invoke(
        index: Int,
        name: String
    ) {
        when (kind) {
            0 -> { // a display duration was picked
                owner.closeMethodIndex = index
                val closingTimeMethod = name
                // The index is set first, so this reads the new pick. The logged value is fixed
                // English text: index 2 logs "15 seconds" whatever name is shown, and any unknown
                // index logs "10 seconds".
                val closeTimeValue = when(owner.closeMethodIndex){
                    0 -> "5 seconds"
                    1 -> "10 seconds"
                    2 -> "15 seconds"
                    3 -> "20 seconds"
                    4 -> "25 seconds"
                    5 -> "30 seconds"
                    else -> "10 seconds"
                }

                FirebaseAnalytics.getInstance(owner.requireContext()).logEvent(Bundle().apply {
                    putString("6time", closeTimeValue)
                }, "apply_time_click")

                // timeAdapter is nullable, so with no adapter the highlight stays as it was while
                // the text still changes.
                owner.timeAdapter?.updateSelection(owner.closeMethodIndex)
                owner.timeText = closingTimeMethod.toString()
                owner.binding.tvTime.text = closingTimeMethod.toString()
                owner.binding.llChooseTime.visibility = View.GONE
            }
            else -> { // a closing method was picked
                owner.selectedTimeIndex = index
                val closingMethod = name
                // Only index 1 logs "Double tap to hide"; every other index logs single tap.
                val closeMethodValue = when(owner.selectedTimeIndex){
                    0 -> "Single tap to hide"
                    1 -> "Double tap to hide"
                    else -> "Single tap to hide"
                }

                FirebaseAnalytics.getInstance(owner.requireContext()).logEvent(Bundle().apply {
                    putString("2 closing method", closeMethodValue)
                }, "apply_closing_method_click")

                // updateSelection matches rows by their index field, so the highlight follows the
                // same value stored in selectedTimeIndex.
                owner.closeAdapter?.updateSelection(owner.selectedTimeIndex)
                owner.closeMethodText = closingMethod.toString()
                owner.binding.tvCloseMethod.text = closingMethod.toString()
                owner.binding.llClose.visibility = View.GONE
            }
        }
    }
}
