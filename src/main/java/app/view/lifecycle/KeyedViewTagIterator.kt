/*
 * One abstract class with two modes chosen by constructor: a cursor over an ArrayMap's slots that
 * fails fast on outside changes, and an SDK-gated accessor for a typed view tag. The same fields
 * change meaning per mode, and each method casts map to the type its mode stores. In tag mode,
 * devices at or above sdkLevel use the readTag and writeTag hooks, while older ones fall back to
 * view tags under key.
 */
package app.view.lifecycle

import android.os.Build
import android.view.View

import util.map.ArrayMap

import java.io.Serializable
import java.util.ConcurrentModificationException

// Serves both as an iterator over an ArrayMap's entries and as a typed view tag accessor.
abstract class KeyedViewTagIterator {
    abstract fun writeTag(view: View, value: Any?)
    abstract fun shouldReplaceTag(oldTag: Any?, newTag: Any?): Boolean

    val map: Serializable
    var key: Int = 0
    /**
     * In iterator mode this is the slot remove() drops, or -1 when there is none; in tag mode it
     * is the minimum SDK for the hooks.
     */
    var sdkLevel: Int
    var expectedModCount: Int = 0

    fun remove() {
        checkForComodification()
        check(sdkLevel != -1) {
            "Call next() before removing element from the iterator."
        }
        (map as ArrayMap<*, *>)
        map.checkIsMutable()
        map.removeEntryAt(
            sdkLevel
        )
        // Resetting to -1 makes a second remove() fail, and resyncing modCount keeps this removal
        // from being flagged.
        sdkLevel = -1
        expectedModCount = map.modCount
    }
    fun checkForComodification() {
        if ((map as ArrayMap<*, *>).modCount != expectedModCount) {
            throw ConcurrentModificationException()
        }
    }
    fun getKeyedTag(view: View): Any? {
        return if (Build.VERSION.SDK_INT >= sdkLevel) {
            readTag(view)
        } else {
            val tag = view.getTag(key)
            // Returns the stored tag only if it is an instance of the class held in map, else
            // null.
            if ((map as Class<*>).isInstance(tag)) {
                tag
            } else null
        }
    }
    constructor(map: ArrayMap<*, *>) {
        this.map = map
        this.sdkLevel = -1
        this.expectedModCount = map.modCount
        advanceToValid()
    }

    constructor(key: Int, map: Class<*>, expectedModCount: Int, sdkLevel: Int) {
        this.key = key
        this.map = map
        this.expectedModCount = expectedModCount
        this.sdkLevel = sdkLevel
    }

    abstract fun readTag(view: View): Any?

    operator fun hasNext(): Boolean {
        return key < (map as ArrayMap<*, *>).length
    }

    // Skips slots that hold no entry
    fun advanceToValid() {
        // A negative presence value marks an empty slot: starting from key 0 with presence [-1,
        // 0], the loop stops at 1.
        while (key < (map as ArrayMap<*, *>).length &&
            map.presenceArray[key] < 0
        ) {
            key++
        }
    }
    fun setKeyedTag(view: View, value: Any?) {
        if (Build.VERSION.SDK_INT >= sdkLevel) {
            writeTag(view, value)
        } else if (shouldReplaceTag(getKeyedTag(view), value)) {
            val accessibilityDelegate = ViewAccessibilityHelper.getAccessibilityDelegate(view)
            // A view without a delegate gets a new DelegateWrapper, a DelegateAdapter gives up its
            // wrapper, and any other delegate is wrapped.
            val wrapper: DelegateWrapper? = when (accessibilityDelegate) {
                null -> null
                is DelegateAdapter -> accessibilityDelegate.wrapper
                else -> DelegateWrapper(accessibilityDelegate)
            }
            ViewAccessibilityHelper.setAccessibilityDelegate(
                view, wrapper ?: DelegateWrapper()
            )
            view.setTag(key, value)
            ViewAccessibilityHelper.notifyStateChanged(expectedModCount, view)
        }
    }
}
