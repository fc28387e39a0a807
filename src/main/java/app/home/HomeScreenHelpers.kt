/*
 * Holds small helpers of the Home screen: toasts, the fade options for navigation and the list
 * setup done once the adapter is attached.
 */
package app.home

import android.content.Context
import android.view.View
import android.widget.Toast
import androidx.navigation.NavOptions
import androidx.recyclerview.widget.LinearLayoutManager

/** Shows the Home screen's short messages. */
class DialogViewModel(private val context: Context) {
    fun showToast(message: String) {
        // Toast.LENGTH_SHORT. The message is shown as given.
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }
}

/**
 * A new DialogViewModel is made on every read. It holds the application context, so it never keeps
 * the fragment alive.
 */
val HomeFragment.dialogViewModel: DialogViewModel
    get() = DialogViewModel(requireContext().applicationContext)

/** The category page fades in over the tabs and out again. */
fun animationNavOptions(): NavOptions = NavOptions.Builder()
    .setEnterAnim(android.R.anim.fade_in)
    .setExitAnim(android.R.anim.fade_out)
    .setPopEnterAnim(android.R.anim.fade_in)
    .setPopExitAnim(android.R.anim.fade_out)
    .build()

/** Once the adapter is attached: a vertical list, and the loading spinner goes. */
fun HomeFragment.setupRecyclerViewConfig() {
    // Only set when none exists, so repeated calls keep the first layout manager and its scroll
    // state.
    if (binding.rcvCategory.layoutManager == null) {
        binding.rcvCategory.layoutManager = LinearLayoutManager(requireContext())
    }
    // The spinner is hidden unconditionally, even when the list is empty.
    binding.progressBar.visibility = View.GONE
}
