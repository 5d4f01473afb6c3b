/*
 * Hands out n_2 request managers: b for a plain context, and the nested Lifecycles.a for a
 * fragment's context. Each call builds a new n_2 from Glide.with(context).
 */
package com.bumptech.glide.manager;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.b_2;
import com.bumptech.glide.n_2;

/** Request manager retriever: b(context) and u.a(...) give the request manager for a context. */
public final class m_2 {
    /**
     * Created once per retriever, so u always returns the same Lifecycles object.
     */
    public final Lifecycles u = new Lifecycles();

    public n_2 b(Context context) {
        return new n_2(Glide.with(context), context);
    }

    /** Manager for a fragment's context; requests follow that context's lifecycle. */
    public static final class Lifecycles {
        public n_2 a(Context context, b_2 glide, Object lifecycle, Object fragmentManager, boolean visible) {
            return new n_2(Glide.with(context), context);
        }
    }
}
