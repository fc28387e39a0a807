/*
 * Makes a tap listener usable as a (View) -> Unit function, since invoking it calls onListener
 * with the same view.
 */
package listener

import android.view.View

/** A tap on a view, in the form DebouncedClickListener takes. */
interface ItemListener : (View) -> Unit {
    fun onListener(view: View)

    override fun invoke(view: View) = onListener(view)
}
