/*
 * Makes lifecycleScope available to Java callers, so work launched in it stops with its owner.
 */
package async

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.CoroutineScope

/** The coroutine scope of a lifecycle owner (cancelled when it is destroyed). */
object ScopeProvider {
    @JvmStatic
    fun from(owner: LifecycleOwner): CoroutineScope = owner.lifecycleScope
}
