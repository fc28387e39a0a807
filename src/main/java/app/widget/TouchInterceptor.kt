/*
 * Wraps a touch decision function, and handleTouch returns its result unchanged; true means the
 * event is consumed.
 */
package app.widget

import android.view.MotionEvent
import android.view.View

/** Decides for ViewTouchHandler's last branch whether a touch is consumed. */
class TouchInterceptor(private val onTouch: (View, MotionEvent) -> Boolean) {
    companion object {
        @JvmStatic
        fun handleTouch(interceptor: TouchInterceptor, view: View, event: MotionEvent): Boolean =
            interceptor.onTouch(view, event)
    }
}
