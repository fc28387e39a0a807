/*
 * Lets code read a view's accessibility delegate, install a wrapping DelegateAdapter in its place,
 * and announce content changes. The wrapper keeps the previous delegate, so events still reach it.
 */
package app.view.lifecycle

import android.os.Build
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityManager

/** The view accessibility calls that KeyedViewTagIterator makes when it stores a tag itself. */
object ViewAccessibilityHelper {
    @JvmStatic
    fun getAccessibilityDelegate(view: View): View.AccessibilityDelegate? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) view.accessibilityDelegate else null

    @JvmStatic
    fun setAccessibilityDelegate(view: View, wrapper: DelegateWrapper) {
        view.accessibilityDelegate = wrapper.adapter
    }

    /** Tells accessibility services that the view's content of the given change type changed. */
    @JvmStatic
    fun notifyStateChanged(changeType: Int, view: View) {
        val manager = view.context.getSystemService(AccessibilityManager::class.java)
        // When there is no manager or accessibility is off, no event is built or sent.
        if (manager == null || !manager.isEnabled) return
        val event = AccessibilityEvent.obtain(AccessibilityEvent.TYPE_WINDOW_CONTENT_CHANGED)
        // The change type is a bit mask made of AccessibilityEvent.CONTENT_CHANGE_TYPE_ values.
        event.contentChangeTypes = changeType
        view.sendAccessibilityEventUnchecked(event)
    }
}

/** Keeps a view's original accessibility delegate, if any, behind the adapter set on the view. */
class DelegateWrapper(val original: View.AccessibilityDelegate? = null) {
    val adapter: DelegateAdapter = DelegateAdapter(this)
}

/** The delegate set on the view; it hands each call to the wrapped original when there is one. */
class DelegateAdapter(val wrapper: DelegateWrapper) : View.AccessibilityDelegate() {
    override fun sendAccessibilityEvent(host: View, eventType: Int) {
        // When there is no original delegate, the default View behaviour runs instead.
        wrapper.original?.sendAccessibilityEvent(host, eventType) ?: super.sendAccessibilityEvent(host, eventType)
    }
}
