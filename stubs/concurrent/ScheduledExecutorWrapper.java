// Stand-in for a Firebase transport-runtime name that event/dispatch uses: the executor that scheduled tasks run on.
package concurrent;

import java.util.concurrent.ScheduledExecutorService;

public final class ScheduledExecutorWrapper {
    public final ScheduledExecutorService executor;

    public ScheduledExecutorWrapper(ScheduledExecutorService executor) {
        this.executor = executor;
    }
}
