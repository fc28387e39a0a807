// Stand-in for Glide's RequestManager and its request chain under their obfuscated names
// (com.bumptech.glide.n_2 = RequestManager): hands on to the served Glide 4.12. j() = asGif(), i(type) = as(type),
// k = the options that decode a Bitmap; on a request C/D = load, w/x = apply, A = into(ImageView),
// B = into(target); b() is an option the first commit does not name, kept as no change.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestOptions;

import java.io.File;

import d5.c_2;

@SuppressWarnings({"rawtypes", "unchecked"})
public final class n_2 {
    public static final RequestOptions k = RequestOptions.decodeTypeOf(Bitmap.class);
    private final RequestManager manager;

    n_2(RequestManager manager) {
        this.manager = manager;
    }

    public Request j() {
        return new Request(manager.asGif());
    }

    public Request i(Class<?> resourceClass) {
        return new Request(manager.as(resourceClass));
    }

    /** Glide's RequestBuilder, one link of the chain. */
    public static final class Request {
        private RequestBuilder builder;

        Request(RequestBuilder builder) {
            this.builder = builder;
        }

        public Request b() {
            return this;
        }

        public Request C(Uri uri) {
            builder = builder.load(uri);
            return this;
        }

        public Request D(Object model) {
            if (model instanceof Integer) builder = builder.load((Integer) model);
            else if (model instanceof String) builder = builder.load((String) model);
            else if (model instanceof File) builder = builder.load((File) model);
            else if (model instanceof Uri) builder = builder.load((Uri) model);
            else builder = builder.load(model);
            return this;
        }

        public Request w(BaseRequestOptions<?> options) {
            builder = builder.apply(options);
            return this;
        }

        public Request x(Request other) {
            if (other != this) builder = builder.apply(other.builder);
            return this;
        }

        public void A(ImageView view) {
            builder.into(view);
        }

        public void B(c_2 target, Request request) {
            builder.into(target);
        }
    }
}
