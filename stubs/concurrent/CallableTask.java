// Stand-in for a Firebase transport-runtime name that event/dispatch uses: runs a callable and completes with its result or error.
package concurrent;

import java.util.concurrent.Callable;

import tasks.FutureCompleter;

public final class CallableTask implements Runnable {
    public final ScheduledExecutorWrapper wrapper;
    public final Callable callable;
    public final FutureCompleter completer;

    public CallableTask(ScheduledExecutorWrapper wrapper, Callable callable, FutureCompleter completer) {
        this.wrapper = wrapper;
        this.callable = callable;
        this.completer = completer;
    }

    @Override
    public void run() {
        try {
            completer.set(callable.call());
        } catch (Exception e) {
            completer.setException(e);
        }
    }
}
