// Stand-in for a Firebase transport-runtime name that event/dispatch uses: runs a runnable and completes with null or its error.
package concurrent;

import tasks.FutureCompleter;

public final class RunnableTask implements Runnable {
    public final ScheduledExecutorWrapper wrapper;
    public final Runnable runnable;
    public final FutureCompleter completer;
    public final int kind;

    public RunnableTask(ScheduledExecutorWrapper wrapper, Runnable runnable, FutureCompleter completer, int kind) {
        this.wrapper = wrapper;
        this.runnable = runnable;
        this.completer = completer;
        this.kind = kind;
    }

    @Override
    public void run() {
        try {
            runnable.run();
            completer.set(null);
        } catch (RuntimeException e) {
            completer.setException(e);
        }
    }
}
