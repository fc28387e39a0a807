/*
 * Walks an ArrayMap and returns entry views, keys or values depending on kind. It reuses fields
 * from KeyedViewTagIterator: key holds the next index and sdkLevel the index just returned.
 * advanceToValid runs after each step.
 */
package util.map

import android.view.View
import app.view.lifecycle.KeyedViewTagIterator

// kind selects what next() yields: 0 = entries, 1 = keys, otherwise values
internal class MapIterator(map: ArrayMap<*, *>, private val kind: Int) :
    KeyedViewTagIterator(map), MutableIterator<Any?> {
    override fun next(): Any? {
        checkForComodification()
        // For example, returning index 2 sets key to 3 and sdkLevel to 2. An index at or past
        // length throws NoSuchElementException.
        val index = this.key
        val backingMap = map as ArrayMap<*, *>
        if (index >= backingMap.length) {
            throw NoSuchElementException()
        }
        this.key = index + 1
        this.sdkLevel = index
        val result: Any? = when (kind) {
            0 -> MapEntryRef(backingMap, index)
            1 -> backingMap.keysArray[index]
            else -> backingMap.valuesArray!![this.sdkLevel]
        }
        advanceToValid()
        return result
    }

    // An iterator holds no view tags.
    override fun writeTag(view: View, value: Any?) = throw UnsupportedOperationException()
    override fun shouldReplaceTag(oldTag: Any?, newTag: Any?): Boolean = throw UnsupportedOperationException()
    override fun readTag(view: View): Any? = throw UnsupportedOperationException()
}
