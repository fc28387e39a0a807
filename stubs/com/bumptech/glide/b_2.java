// Stand-in for Glide's entry point under its obfuscated name (com.bumptech.glide.b_2 = Glide): hands on to the
// served Glide 4.12. `b(context).c(activity)` is Glide.with(activity), `e(context)` is Glide.with(context).
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

public final class b_2 {
    private b_2() {
    }

    public static b_2 b(Context context) {
        return new b_2();
    }

    public n_2 c(Activity activity) {
        return new n_2(Glide.with(activity));
    }

    public static n_2 e(Context context) {
        return new n_2(Glide.with(context));
    }
}
