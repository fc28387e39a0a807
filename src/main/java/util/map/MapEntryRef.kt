/*
 * A live view of one ArrayMap entry, found by its index, that reads and writes the map's key and
 * value arrays directly. It keeps the map's modCount from the moment it was created, and every
 * key, value and setValue access compares it with the current count. Any change after creation
 * therefore makes the entry throw ConcurrentModificationException. MapIterator creates one of
 * these for each step when iterating entries.
 */
package util.map

import java.util.ConcurrentModificationException

internal class MapEntryRef(val map: ArrayMap<*, *>, val index: Int) : MutableMap.MutableEntry<Any?, Any?> {
    private val modCount: Int = map.modCount

    fun checkForComodification() {
        if (map.modCount != this.modCount) {
            throw ConcurrentModificationException("The backing map has been modified after this entry was obtained.")
        }
    }

    /**
     * Any Map.Entry with equal key and value counts as equal. hashCode uses key-xor-value, which
     * matches that rule.
     */
    override fun equals(other: Any?): Boolean {
        if (other is Map.Entry<*, *>) {
            return other.key == key && other.value == value
        }
        return false
    }

    override val key: Any?
        get() {
            checkForComodification()
            return this.map.keysArray[this.index]
        }

    override val value: Any?
        get() {
            checkForComodification()
            return this.map.valuesArray!![this.index]
        }

    override fun hashCode(): Int {
        val keyHash = key?.hashCode() ?: 0
        val valueHash = value?.hashCode() ?: 0
        return keyHash xor valueHash
    }

    override fun setValue(newValue: Any?): Any? {
        checkForComodification()
        val backingMap = this.map
        // The map must pass checkIsMutable before a value is written, and the write does not
        // change modCount.
        backingMap.checkIsMutable()
        var values = backingMap.valuesArray
        // If the map has no values array yet, one the size of keysArray is created and installed,
        // so every other slot reads null.
        if (values == null) {
            val length = backingMap.keysArray.size
            require(length >= 0) { "capacity must be non-negative." }
            values = arrayOfNulls<Any?>(length)
            backingMap.valuesArray = values
        }
        val oldValue = values[index]
        values[index] = newValue
        return oldValue
    }

    override fun toString(): String {
        return "$key=$value"
    }
}
