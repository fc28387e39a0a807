package extensions

import android.content.Context
import android.view.View

/** See [app.view.ViewHelper.setSafeClick]. */
fun View.setSafeClickListener(onClick: (View) -> Any?) = app.view.ViewHelper.setSafeClick(this, onClick)

/** See [app.extensions.isServiceRunning]. */
fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean =
    app.extensions.isServiceRunning(context, serviceClass)
