/*
 * Runnable that delivers one app event for an application id and picks a path by type: 0 hands the
 * event straight to EventHandler, while any other value turns it into a list and sends it through
 * BatchSender with the constant 2. Each step first asks ExceptionGuard whether its class is
 * disabled. Any Throwable thrown by a step goes to ExceptionGuard instead of out of run.
 */
package app.events.task

import com.facebook.appevents.AppEvent
import converter.EventConverter
import crashguard.ExceptionGuard
import remote.BatchSender
import remote.EventBatchDispatcher

class LogEventTask(
    private val applicationId: String,
    private val event: AppEvent,
    private val type: Int
) : Runnable {
    override fun run() {
        run {
            when (type) {
                0 -> {
                    // When the EventHandler path is disabled, run returns at once. Because the
                    // enclosing run block is inline, this return leaves the task's run method
                    // itself.
                    if (ExceptionGuard.isDisabled(EventHandler::class.java)) {
                        return
                    }
                    try {
                        EventHandler.process(applicationId, event)
                    } catch (e: Throwable) {
                        ExceptionGuard.handle(EventHandler::class.java, e)
                    }
                    return
                }

                else -> if (!ExceptionGuard.isDisabled(
                        EventBatchDispatcher::class.java
                    )
                ) {
                    try {
                        val events = EventConverter.toList(event)
                        // BatchSender has its own guard, so a send failure is reported under
                        // BatchSender and a conversion failure under EventBatchDispatcher.
                        if (!ExceptionGuard.isDisabled(BatchSender::class.java)) {
                            try {
                                BatchSender.send(2, applicationId, events)
                            } catch (e: Throwable) {
                                ExceptionGuard.handle(BatchSender::class.java, e)
                            }
                        }
                    } catch (e: Throwable) {
                        ExceptionGuard.handle(EventBatchDispatcher::class.java, e)
                    }
                }
            }
        }
    }
}
