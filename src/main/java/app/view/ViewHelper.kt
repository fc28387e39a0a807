/*
 * Wraps the caller's action in a DebouncedClickListener and installs it, replacing any click
 * listener the view already had.
 */
package app.view

import android.view.View
import listener.DebouncedClickListener

/**
 * The app's click helper: [setSafeClick] passes a click on only when more than 300 ms passed since
 * the previous one (see [DebouncedClickListener]). Every other click helper name hands on to it.
 */
object ViewHelper {
    @JvmStatic
    fun setSafeClick(view: View, onClick: (View) -> Any?) {
        view.setOnClickListener(DebouncedClickListener(onClick))
    }
}
