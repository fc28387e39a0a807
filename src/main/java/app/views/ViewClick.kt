package app.views

import android.view.View

/** See [app.view.ViewHelper.setSafeClick]. */
fun View.onClick(onClick: (View) -> Any?) = app.view.ViewHelper.setSafeClick(this, onClick)
