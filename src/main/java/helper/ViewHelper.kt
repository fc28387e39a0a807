/*
 * Every member passes its arguments unchanged to util.ViewHelper or app.extensions; @JvmStatic
 * makes each one callable from Java as a static method on ViewHelper.
 */
package helper

import android.content.Context
import android.view.View
import app.extensions.setGone
import app.extensions.setVisible

/** The preview screen's names for the shared view helpers; each hands on to its original. */
object ViewHelper {
    @JvmStatic fun formatHour(): String = util.ViewHelper.formatHour()
    @JvmStatic fun formatDate(context: Context): String = util.ViewHelper.formatDate(context)
    @JvmStatic fun setGone(view: View) = view.setGone()
    @JvmStatic fun setVisible(view: View) = view.setVisible()
    @JvmStatic fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean =
        app.extensions.isServiceRunning(context, serviceClass)
}
