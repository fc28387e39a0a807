// Stand-in for Glide's CustomTarget under its obfuscated name (d5.c_2): a target on the served Glide 4.12 whose
// result goes to a(resource) and whose clearing goes to f(placeholder).
package d5;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public abstract class c_2 extends CustomTarget<Object> {
    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition<? super Object> transition) {
        a(resource);
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
        f(placeholder);
    }

    public abstract void a(Object resource);

    public abstract void f(Drawable placeholder);
}
