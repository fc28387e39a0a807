/*
 * One class serves three roles, picked by which constructor and method is used. As a guarded task
 * it bumps attempt counts for a batch of events and records the next timestamp for a context. As a
 * provider handler it passes session fields to a session component. As a scheduler it submits a
 * callable or runnable to a wrapped executor. Fields are untyped and are cast in each method, so
 * the caller must fill them with the types that method expects.
 */
package event.dispatch;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

import components.SessionComponent;
import components.SessionComponentImpl;
import concurrent.CallableTask;
import concurrent.FutureScheduler;
import concurrent.RunnableTask;
import concurrent.ScheduledExecutorWrapper;
import guard.GuardedTask;
import inject.Provider;
import inject.ProviderHandler;
import model.EventContext;
import session.SessionInfo;
import sql.StatementTask;
import store.EventStore;
import store.TimestampUpdate;
import tasks.FutureCompleter;
import time.Clock;

public final class DispatchTask implements GuardedTask, ProviderHandler, FutureScheduler {
    public final Object holder;
    public final int kind;
    public final Object payload;
    public final long delay;
    public final Object extra;

    /**
     * Used for execute: holder is the dispatcher, payload the event batch and extra the context,
     * with kind fixed at 0.
     */
    public DispatchTask(EventDispatcher holder, Iterable payload, EventContext extra, long delay) {
        this.kind = 0;
        this.holder = holder;
        this.payload = payload;
        this.extra = extra;
        this.delay = delay;
    }

    public DispatchTask(Object holder, Object payload, long delay, Object extra, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.payload = payload;
        this.delay = delay;
        this.extra = extra;
    }

    @Override
    public final void handle(Provider provider) {
        // On this path holder carries the session id, payload the session name and extra the
        // SessionInfo.
        String sessionId = (String) this.holder;
        String sessionName = (String) this.payload;
        long delay = this.delay;
        SessionInfo sessionInfo = (SessionInfo) this.extra;
        SessionComponentImpl component = (SessionComponentImpl) (SessionComponent) provider.get();
        component.prepareSession(sessionId, sessionName, delay, sessionInfo);
    }

    @Override
    public final ScheduledFuture schedule(FutureCompleter completer) {
        int kind = this.kind;
        long delay = this.delay;
        Object extra = this.extra;
        Object payload = this.payload;
        Object holder = this.holder;
        // Kind 1 schedules payload as a Callable, and every other kind, including 0, treats it as
        // a Runnable. In both branches extra must be the TimeUnit for delay.
        switch (kind) {
            case 1:
                ScheduledExecutorWrapper wrapper = (ScheduledExecutorWrapper) holder;
                Callable callable = (Callable) payload;
                TimeUnit timeUnit = (TimeUnit) extra;
                return wrapper.executor.schedule(new CallableTask(wrapper, callable, completer), delay, timeUnit);
            default:
                ScheduledExecutorWrapper runnableWrapper = (ScheduledExecutorWrapper) holder;
                return runnableWrapper.executor.schedule(new RunnableTask(runnableWrapper, (Runnable) payload, completer, 2), delay, (TimeUnit) extra);
        }
    }

    @Override
    public final Object execute() {
        EventDispatcher dispatcher = (EventDispatcher) this.holder;
        Iterable iterable = (Iterable) this.payload;
        EventContext context = (EventContext) this.extra;
        EventStore eventStore = (EventStore) dispatcher.eventStore;
        // Increments num_attempts for the given events
        if (iterable.iterator().hasNext()) {
            StringBuilder sb = new StringBuilder("UPDATE events SET num_attempts = num_attempts + 1 WHERE _id in ");
            sb.append(EventStore.joinIds(iterable));
            eventStore.runInTransaction(new StatementTask(eventStore, sb.toString(), "SELECT COUNT(*), transport_name FROM events WHERE num_attempts >= 16 GROUP BY transport_name", 5));
        }
        // The stored time is the clock's now plus delay, e.g. now 1000 and delay 500 gives 1500.
        eventStore.runInTransaction(new TimestampUpdate(((Clock) dispatcher.clock).now() + this.delay, context));
        return null;
    }
}
