/*
 * A click listener that drops taps arriving too soon after the previous one and passes the rest to
 * a Function1 with the clicked view.
 */
package listener;

import android.os.SystemClock;
import android.view.View;

import kotlin.jvm.functions.Function1;

public final class DebouncedClickListener implements View.OnClickListener
{
    public final Function1 callback;
    public long lastClickTimestamp;
    public long currentClickTime;


    public DebouncedClickListener(Function1<? super View, ?> callback) {
        this.callback = callback;
    }

	@Override
    public final void onClick(View view)
    {
        dispatchClick(view);
    }

    // Forwards the click only if more than 300 ms passed since the previous one.
    public final void dispatchClick(View view)
    {
        currentClickTime = SystemClock.elapsedRealtime();
        long elapsedTime = currentClickTime - lastClickTimestamp;

        if (elapsedTime > 300)
		{
            callback.invoke(view);
        }
        // The timestamp moves on every tap, dropped ones included, so taps at 1000, 1250 and 1500
        // ms of elapsed time forward only the first, as each gap is 250.
        lastClickTimestamp = currentClickTime;
    }
}
