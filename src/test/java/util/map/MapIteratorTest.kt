/*
 * Checks MapIterator over a hand-filled ArrayMap. Empty slots are skipped, and the int argument
 * picks what comes out: 0 gives entries, 1 keys and 2 values, as the assertions show. remove needs
 * a prior next, and a change made elsewhere makes other iterators and entries throw.
 */
package util.map

import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Test

class MapIteratorTest {

    // Slots 0 and 2 hold entries; slot 1 is empty.
    private fun map(): ArrayMap<String, Int> = ArrayMap<String, Int>(3).apply {
        keysArray = arrayOf("a", null, "c")
        valuesArray = arrayOf(1, null, 3)
        presenceArray = intArrayOf(0, -1, 2)
        length = 3
    }

    private fun drain(iterator: MapIterator): List<Any?> =
        mutableListOf<Any?>().apply { while (iterator.hasNext()) add(iterator.next()) }

    @Test
    fun yieldsEntriesKeysAndValuesSkippingEmptySlots() {
        val map = map()
        assertEquals(listOf("a", "c"), drain(MapIterator(map, 1)))
        assertEquals(listOf(1, 3), drain(MapIterator(map, 2)))
        assertEquals(listOf("a=1", "c=3"), drain(MapIterator(map, 0)).map { it.toString() })
    }

    @Test
    fun removeAndConcurrentModification() {
        val map = map()
        val iterator = MapIterator(map, 1)
        // No next call has been made yet, so there is nothing to remove.
        assertThrows(IllegalStateException::class.java) { iterator.remove() }
        val entry = MapIterator(map, 0).next() as MutableMap.MutableEntry<Any?, Any?>
        iterator.next()
        iterator.remove()
        assertEquals(listOf("c"), drain(MapIterator(map, 1)))
        // This entry was taken before the other iterator's remove, so reading its key now throws.
        assertThrows(ConcurrentModificationException::class.java) { entry.key }
        map.removeEntryAt(2)
        // The map changed outside this iterator, so its next call throws.
        assertThrows(ConcurrentModificationException::class.java) { iterator.next() }
    }
}
