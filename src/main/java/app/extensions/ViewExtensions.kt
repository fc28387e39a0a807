/*
 * Gives views short calls to show or hide themselves and to set a debounced click. It also checks
 * whether a service of a given class is running. Both setSafeClick forms only pass through to
 * ViewHelper.setSafeClick.
 */
package app.extensions

import android.app.ActivityManager
import android.content.Context
import android.view.View

fun View.setGone() {
    visibility = View.GONE
}

fun View.setVisible() {
    visibility = View.VISIBLE
}

/** See [app.view.ViewHelper.setSafeClick]. */
fun View.setSafeClickListener(onClick: (View) -> Any?) = app.view.ViewHelper.setSafeClick(this, onClick)

/** See [app.view.ViewHelper.setSafeClick]. */
fun setSafeClick(view: View, onClick: (View) -> Any?) = app.view.ViewHelper.setSafeClick(view, onClick)

/** True while a service of this app with the given class runs. */
@Suppress("DEPRECATION")
fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean {
    // Returns false when no ActivityManager is available, instead of throwing.
    val manager = context.getSystemService(Context.ACTIVITY_SERVICE) as? ActivityManager ?: return false
    // Int.MAX_VALUE asks for every running service. The match compares full class names. From API
    // 26 the platform lists only the caller's own services.
    return manager.getRunningServices(Int.MAX_VALUE).any { it.service.className == serviceClass.name }
}
