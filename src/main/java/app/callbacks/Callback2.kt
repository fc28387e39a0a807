package app.callbacks

import android.view.View

/** A click callback: [app.callback.Callback2] narrowed to the clicked view, with no result. */
typealias Callback2 = (View) -> Unit
