package helper

import android.content.Context
import android.view.View
import app.extensions.setGone
import app.extensions.setVisible

/** The preview screen's names for the shared view helpers; each hands on to its original. */
object ViewHelper {
    @JvmStatic fun getTime(): String = util.ViewHelper.formatHour()
    @JvmStatic fun getDate(context: Context): String = util.ViewHelper.formatDate(context)
    @JvmStatic fun hide(view: View) = view.setGone()
    @JvmStatic fun show(view: View) = view.setVisible()
    @JvmStatic fun isServiceRunning(context: Context, serviceClass: Class<*>): Boolean =
        app.extensions.isServiceRunning(context, serviceClass)
}
