package utils

import android.view.View

/** See [app.view.ViewHelper.setSafeClick]. */
fun View.click(onClick: (View) -> Any?) = app.view.ViewHelper.setSafeClick(this, onClick)
