/*
 * Returns null when no view under root has that id.
 */
package app.util.view

import android.view.View

/** Finds a child view for the hand-written bindings. */
object ViewFinder {
    @JvmStatic
    fun findChildViewById(id: Int, root: View): View? = root.findViewById(id)
}
