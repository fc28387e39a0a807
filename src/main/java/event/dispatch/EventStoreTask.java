/*
 * Runs one of two context queries on the dispatcher's event store inside a transaction, with the
 * kind fixed at construction choosing which.
 */
package event.dispatch;

import guard.GuardedTask;
import model.EventContext;
import store.ContextQuery;
import store.EventStore;

public final class EventStoreTask implements GuardedTask {
    public final int kind;
    public final EventDispatcher holder;
    public final EventContext event;

    public EventStoreTask(EventDispatcher holder, EventContext event, int kind) {
        this.kind = kind;
        this.holder = holder;
        this.event = event;
    }

    @Override
    public final Object execute() {
        EventDispatcher holder = this.holder;
        EventContext event = this.event;
        // Kind 0 yields a Boolean result, any other kind an Iterable
        switch (this.kind) {
            case 0 -> {
                EventStore store = (EventStore) holder.eventStore;
                // Query kind 0 is expected to return a Boolean, which is unboxed and boxed again
                // as the Object result.
                return ((Boolean) store.runInTransaction(new ContextQuery(store, event, 0))).booleanValue();
            }
            default -> {
                EventStore store = (EventStore) holder.eventStore;
                // Any kind other than 0 maps to query kind 1.
                return (Iterable) store.runInTransaction(new ContextQuery(store, event, 1));
            }
        }
    }
}
