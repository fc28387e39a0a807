/*
 * Tracks whether the app is visible. The flag turns true on lifecycle start and false on stop, and
 * stays false until the first start.
 */
package lifecycle.foreground;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleObserver;
import androidx.lifecycle.OnLifecycleEvent;

public final class AppForegroundObserver implements LifecycleObserver {
    public boolean inForeground;

    @OnLifecycleEvent(Lifecycle.Event.ON_STOP)
    public final void onEnterBackground() {
        inForeground = false;
    }

    @OnLifecycleEvent(Lifecycle.Event.ON_START)
    public final void onEnterForeground() {
        inForeground = true;
    }
}
