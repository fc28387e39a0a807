// Stand-in for a Firebase transport-runtime name that event/dispatch uses: schedules work whose result goes to a completer.
package concurrent;

import java.util.concurrent.ScheduledFuture;

import tasks.FutureCompleter;

public interface FutureScheduler {
    ScheduledFuture schedule(FutureCompleter completer);
}
