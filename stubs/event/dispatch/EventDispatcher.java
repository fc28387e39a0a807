// Stand-in for a Firebase transport-runtime name that event/dispatch uses: the dispatcher
// whose store and clock DispatchTask and EventStoreTask read.
package event.dispatch;

import store.EventStore;
import time.Clock;

public final class EventDispatcher {
    public final EventStore eventStore;
    public final Clock clock;

    public EventDispatcher(EventStore eventStore, Clock clock) {
        this.eventStore = eventStore;
        this.clock = clock;
    }
}
