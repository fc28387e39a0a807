/*
 * Checks the pools in app.pool. A SynchronizedPool of capacity 2 rejects a duplicate release with
 * IllegalStateException, refuses a third object and hands objects back last in, first out. A
 * simple ObjectPool accepts the same instance twice and counts both.
 */
package app.pool

import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test

class SynchronizedPoolTest {

    @Test
    fun acquiresTheLastReleasedAndKeepsItsBounds() {
        val pool = SynchronizedPool(2)
        val a = Any()
        val b = Any()
        assertNull(pool.acquire())
        assertTrue(pool.release(a))
        assertThrows(IllegalStateException::class.java) { pool.release(a) }
        assertTrue(pool.release(b))
        // The pool is full at two, so release returns false and keeps nothing.
        assertFalse(pool.release(Any()))
        // b was released last, so it comes out first, then a, then null once the pool is empty.
        assertSame(b, pool.acquire())
        assertSame(a, pool.acquire())
        assertNull(pool.acquire())
    }

    @Test
    fun simplePoolTakesTheSameInstanceTwice() {
        val pool = ObjectPool(2, ObjectPool.POOL_TYPE_SIMPLE)
        val a = Any()
        assertTrue(pool.release(a))
        assertTrue(pool.release(a))
        assertEquals(2, pool.size)
    }
}
