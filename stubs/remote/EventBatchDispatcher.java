// Stand-in for the Facebook SDK's app-event batch dispatcher; LogEventTask uses only its name, as a crash-guard key.
package remote;

public final class EventBatchDispatcher {
    private EventBatchDispatcher() {
    }
}
