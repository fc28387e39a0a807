package app.util

import android.view.View

object ViewHelper {
    /** See [app.view.ViewHelper.setSafeClick]. */
    @JvmStatic
    fun setOnSingleClick(view: View, onClick: (View) -> Any?) = app.view.ViewHelper.setSafeClick(view, onClick)
}
