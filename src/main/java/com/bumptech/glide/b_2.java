/*
 * Builds Glide wrappers from a Context. Each call makes a new wrapper object, while Glide.get and
 * Glide.with return Glide's own instances for that context.
 */
package com.bumptech.glide;

import android.content.Context;

import com.bumptech.glide.manager.m_2;

/** Glide entry points under short names: a the Glide instance, b the retriever, e a request manager. */
public final class b_2 {
    public final Glide glide;

    private b_2(Glide glide) {
        this.glide = glide;
    }

    public static b_2 a(Context context) {
        return new b_2(Glide.get(context));
    }

    public static m_2 b(Context context) {
        return new m_2();
    }

    public static n_2 e(Context context) {
        return new n_2(Glide.with(context), context);
    }
}
