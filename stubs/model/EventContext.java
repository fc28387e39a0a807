// Stand-in for a Firebase transport-runtime name that event/dispatch uses: the backend that a batch of events is sent to.
package model;

public final class EventContext {
    public final String backendName;

    public EventContext(String backendName) {
        this.backendName = backendName;
    }
}
