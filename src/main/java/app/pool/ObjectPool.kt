/*
 * Keeps recycled objects in a fixed-capacity stack. release pushes onto elements[size] and acquire
 * pops from the top, so the most recently released object comes back first. poolType
 * POOL_TYPE_SIMPLE skips the duplicate check; any other value makes release scan live entries by
 * identity and throw on a repeat.
 */
package app.pool


open class ObjectPool(maxPoolSize: Int, @JvmField val poolType: Int) : Pool<Any?> {
    @JvmField var size = 0
    @JvmField val elements: Array<Any?>

    init {
        // A maxPoolSize of zero or less fails with IllegalArgumentException, so the array always
        // has at least one slot.
        require(maxPoolSize > 0) { "The max pool size must be > 0" }
        elements = arrayOfNulls(maxPoolSize)
    }

    override fun release(instance: Any?): Boolean {
        when (poolType) {
            POOL_TYPE_SIMPLE -> {
                // Implementación simple sin verificación de duplicados
                if (size < elements.size) {
                    elements[size] = instance
                    size++
                    return true
                } else {
                    // When the pool is full the instance is not stored, and the caller keeps
                    // ownership.
                    return false
                }
            }

            else -> {
                // Implementación con verificación de duplicados
                var i = 0
                // Checks by identity (===), so distinct but equal objects are both accepted; the
                // cost grows with size.
                while (i < size) {
                    if (elements[i] === instance) {
                        throw IllegalStateException("Already in the pool!")
                    }
                    i++
                }
                if (size < elements.size) {
                    elements[size] = instance
                    size++
                    return true
                } else {
                    return false
                }
            }
        }
    }

    override fun acquire(): Any? {
        // Example: after releasing a and then b, acquire returns b, then a, then null.
        if (size > 0) {
            size--
            val result = elements[size]
            // Clearing the slot stops the pool from keeping a reference to a handed-out object.
            elements[size] = null
            return result
        }
        else return null
    }

    companion object {
        // Tipo de pool sin verificación de duplicados
        const val POOL_TYPE_SIMPLE = 0
    }
}
