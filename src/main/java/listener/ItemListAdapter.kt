/*
 * One callback for row taps; implementations must accept a null item.
 */
package listener

import android.view.View

/** A tap on a list row: the row's view, its position and its item. */
interface ItemListAdapter<T> {
    fun onListener(view: View, position: Int, data: T?)
}
