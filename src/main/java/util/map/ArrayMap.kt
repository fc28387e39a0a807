/*
 * Keeps parallel key, value and presence arrays of a fixed capacity, plus a counter of structural
 * changes.
 */
package util.map

import java.io.Serializable

/**
 * The open-addressed store that MapIterator and MapEntryRef walk: keys and values by index,
 * presenceArray marking a used slot (negative when empty), modCount counting structural changes.
 */
class ArrayMap<K, V>(capacity: Int) : Serializable {
    var keysArray: Array<Any?> = arrayOfNulls(capacity)
    /**
     * Null until a value array is created; removeEntryAt skips it while it is null.
     */
    var valuesArray: Array<Any?>? = null
    var presenceArray: IntArray = IntArray(capacity) { -1 }
    var length: Int = 0
    var modCount: Int = 0
    var isReadOnly: Boolean = false

    fun checkIsMutable() {
        if (isReadOnly) throw UnsupportedOperationException()
    }

    fun removeEntryAt(index: Int) {
        keysArray[index] = null
        valuesArray?.set(index, null)
        presenceArray[index] = -1
        // Counts the removal as a structural change.
        modCount++
    }
}
