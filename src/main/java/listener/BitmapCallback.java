/*
 * A Glide target that hands each loaded Bitmap to a PreviewCallback, held as a Function1 and
 * invoked with the bitmap as its one argument.
 */
package listener;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import kotlin.jvm.functions.Function1;
import ui.preview.PreviewCallback;

public final class BitmapCallback extends CustomTarget<Bitmap>
{
	public final Function1 callback;

	public BitmapCallback(PreviewCallback callback) {
        this.callback = callback;
	}

	@Override
	public final void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition)
	{
        callback.invoke(resource);
	}

	/**
	 * Nothing is done on clear, since this target keeps no bitmap or placeholder of its own to
	 * drop.
	 */
	@Override
	public final void onLoadCleared(@Nullable Drawable drawable)
	{
	}
}
