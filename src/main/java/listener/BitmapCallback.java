package listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import kotlin.jvm.functions.Function1;
import ui.preview.PreviewCallback;

public final class BitmapCallback extends d5.c_2
{
	public final Function1 callback;

	public BitmapCallback(PreviewCallback callback) {
        this.callback = callback;
	}

	@Override
	public final void a(Object object)
	{
		// The result is cast to Bitmap, so any other type throws ClassCastException.
		Bitmap bitmap = (Bitmap) object;
        callback.invoke(bitmap);
	}

	@Override
	public final void f(Drawable drawable)
	{
	}
}
