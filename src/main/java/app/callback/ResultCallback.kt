/*
 * Runs one of several actions chosen by mode: settling a pending future from a finished Deferred
 * or an error, handling a login activity result, removing a posted Runnable from a handler, or
 * passing extra to a consumer. invoke(Any?) handles the activity result itself and hands every
 * other mode to invoke(Throwable?), which switches on mode again. owner and extra are cast per
 * mode, so they must match the mode the object was built with.
 */
package app.callback

import androidx.activity.result.ActivityResult
import androidx.fragment.app.FragmentActivity
import com.facebook.internal.Validate
import com.facebook.login.LoginFragment
import com.facebook.FacebookSdk
import java.util.concurrent.CancellationException
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlin.jvm.internal.Lambda
import futures.Completer
import coroutines.HandlerContext

// Shared callback; [mode] selects which action runs on invocation.
class ResultCallback(
    val mode: Int,
    val owner: Any,
    val extra: Any
) : Lambda<Unit>(1), (Any?) -> Unit {

    /**
     * Only mode 1 is handled here; every other mode casts the input to Throwable? and goes to the
     * overload below, so a non-Throwable input in those modes throws ClassCastException.
     */
    override fun invoke(input: Any?) {
        when (mode) {
            0 -> invoke(input as Throwable?)

            1 -> {
                val result = input as ActivityResult
                // -1 is Activity.RESULT_OK, so only a successful result reaches the login client;
                // any other code, such as 0 for cancelled, finishes the activity held in extra.
                if (result.resultCode == -1) {
                    val loginClient = (owner as LoginFragment).getLoginClient()
                    // SDK initialization is checked before callbackRequestCodeOffset is read.
                    Validate.sdkInitialized()
                    loginClient.onActivityResult(FacebookSdk.callbackRequestCodeOffset, result.resultCode, result.data)
                } else {
                    (extra as FragmentActivity).finish()
                }
            }

            2 -> invoke(input as Throwable?)

            else -> invoke(input as Throwable?)
        }
    }

    /**
     * Mode 1 has no branch of its own here and falls to else, so only modes 0 and 2 get dedicated
     * actions.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    fun invoke(error: Throwable?) {
        when (mode) {
            0 -> {
                // Resolves the pending future with the outcome of the finished work.
                if (error != null) {
                    // Cancellation is tested first so the future is cancelled with interruption
                    // instead of being failed with the exception.
                    if (error is CancellationException) {
                        val completer = owner as Completer
                        // attemptedSetting is set before the attempt, even if the future is already gone or
                        // rejects the outcome.
                        completer.attemptedSetting = true
                        val future = completer.future
                        // The completer's tag and future references are cleared only when the
                        // future accepts the outcome; if cancel returns false they stay as they
                        // were.
                        if (future != null && future.delegate.cancel(true)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    } else {
                        val completer = owner as Completer
                        completer.attemptedSetting = true
                        val future = completer.future
                        if (future != null && future.delegate.setException(error)) {
                            completer.tag = null
                            completer.future = null
                            completer.cancellationFuture = null
                        }
                    }
                } else {
                    val completer = owner as Completer
                    // getCompleted throws if the Deferred is still active, so this path relies on
                    // being called only after completion; the value is read before
                    // attemptedSetting is set.
                    val value = (extra as Deferred<*>).getCompleted()
                    completer.attemptedSetting = true
                    val future = completer.future
                    if (future != null && future.delegate.set(value)) {
                        completer.tag = null
                        completer.future = null
                        completer.cancellationFuture = null
                    }
                }
                return
            }

            // Mode 2 ignores the error and unregisters the Runnable in extra, so a callback posted
            // earlier on that handler will not run.
            2 -> {
                (owner as HandlerContext).handler.removeCallbacks(extra as Runnable)
                return
            }

            else -> {
                (owner as coroutines.ValueConsumer).accept(extra)
                return
            }
        }
    }
}
