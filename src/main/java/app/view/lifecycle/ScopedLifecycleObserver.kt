/*
 * Adds a RegistryObserver to the registry's observers when the lifecycle reaches state and removes
 * it when the lifecycle drops below that state, running invalidateCallback after each change.
 */
package app.view.lifecycle

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

class ScopedLifecycleObserver(
    val registry: CallbackRegistry,
    val state: Lifecycle.State,
    val observer: RegistryObserver
) : LifecycleEventObserver {

    override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
        // For example, state STARTED adds on ON_START and removes on ON_STOP, which is
        // downFrom(STARTED); ON_DESTROY goes through removeObserver instead.
        val startEvent: Lifecycle.Event? = when (state) {
            Lifecycle.State.CREATED -> Lifecycle.Event.ON_CREATE
            Lifecycle.State.STARTED -> Lifecycle.Event.ON_START
            Lifecycle.State.RESUMED -> Lifecycle.Event.ON_RESUME
            else -> null
        }
        val dispatcher = registry.invalidateCallback
        val callbacks = registry.observers
        if (event == startEvent) {
            callbacks.add(observer)
            dispatcher.run()
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            registry.removeObserver(observer)
        } else if (event == Lifecycle.Event.downFrom(state)) {
            callbacks.remove(observer)
            dispatcher.run()
        }
    }
}
