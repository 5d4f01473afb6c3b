/*
 * Wraps one Glide RequestBuilder. Each setter forwards its argument to the builder and returns
 * this wrapper, so calls chain until x or y starts the load into a view or a target.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.request.BaseRequestOptions;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.concurrent.Executor;

/** Glide RequestBuilder under short names. */
@SuppressWarnings({"rawtypes", "unchecked"})
public final class k_2 {
    public final RequestBuilder builder;

    k_2(RequestBuilder builder) {
        this.builder = builder;
    }

    public k_2(RequestManager manager, n_2 owner, Class<?> type, Context context) {
        // The builder is made with manager.as(type); the owner and the context are not stored.
        this(manager.as(type));
    }

    public k_2 a(BaseRequestOptions<?> options) {
        builder.apply(options);
        return this;
    }

    public k_2 A(String url) {
        builder.load(url);
        return this;
    }

    public k_2 k(Drawable placeholder) {
        builder.placeholder(placeholder);
        return this;
    }

    public k_2 f(Drawable error) {
        builder.error(error);
        return this;
    }

    public k_2 z(RequestListener listener) {
        builder.listener(listener);
        return this;
    }

    public void x(ImageView view) {
        builder.into(view);
    }

    // Passes the target, listener and executor to the builder's into and returns what it gives
    // back.
    public Target y(Target target, RequestListener listener, k_2 options, Executor executor) {
        return builder.into(target, listener, executor);
    }
}
