/*
 * The copy-on-write list lets observers be added or removed while another loop iterates a snapshot
 * of them, and each removal then runs invalidateCallback.
 */
package app.view.lifecycle

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Observers that are active while their owner's lifecycle is at or above a state
 * (ScopedLifecycleObserver adds and removes them); invalidateCallback runs after each change.
 */
class CallbackRegistry(val invalidateCallback: Runnable) {
    val observers: MutableList<RegistryObserver> = CopyOnWriteArrayList()

    fun removeObserver(observer: RegistryObserver) {
        observers.remove(observer)
        invalidateCallback.run()
    }
}

/** An observer kept in a CallbackRegistry. */
interface RegistryObserver
