package app.ext

import android.view.View
import app.extensions.setGone
import app.extensions.setVisible

fun View.hide() = setGone()

fun View.show() = setVisible()

/** See [app.view.ViewHelper.setSafeClick]. */
fun View.setOnClick(onClick: (View) -> Any?) = app.view.ViewHelper.setSafeClick(this, onClick)
