/*
 * Pairs a Glide RequestManager with its context. g wraps a URL load in k_2, and d clears the load
 * on the view held by an l_2.
 */
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.request.RequestOptions;

/** Glide RequestManager under short names: o the manager, p its context, y the bitmap decode option. */
public final class n_2 {
    /**
     * Locked when the class loads, so changing these shared options afterward throws instead of
     * altering them for every user.
     */
    public static final RequestOptions y = RequestOptions.decodeTypeOf(Bitmap.class).lock();

    public final RequestManager o;
    public final Context p;

    public n_2(RequestManager manager, Context context) {
        this.o = manager;
        this.p = context;
    }

    public k_2 g(String url) {
        return new k_2(o.load(url));
    }

    public void d(l_2 target) {
        o.clear(target.a);
    }
}
