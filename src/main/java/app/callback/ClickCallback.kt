package app.callback

import android.view.View

/** A click callback: [app.callback.ValueCallback] narrowed to the clicked view, with no result. */
typealias ClickCallback = (View) -> Unit
