package extensions

import android.view.View

/** See [app.view.ViewHelper.setSafeClick]. */
fun View._click(onClick: (View) -> Any?) = app.view.ViewHelper.setSafeClick(this, onClick)

/** See [app.view.ViewHelper.setSafeClick]. */
fun View.setOnInAppClickListener(onClick: (View) -> Any?) = app.view.ViewHelper.setSafeClick(this, onClick)
