/*
 * Wraps ObjectPool's acquire and release in one shared lock, so threads use the pool one at a
 * time.
 */
package app.pool


class SynchronizedPool(size: Int) : ObjectPool(size, 1) {
    private val lock = Any()

    override fun release(instance: Any?): Boolean {
        synchronized(lock) { return super.release(instance) }
    }

    override fun acquire(): Any? {
        synchronized(lock) { return super.acquire() }
    }
}
