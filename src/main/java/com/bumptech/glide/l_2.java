/*
 * Holds the view whose Glide load n_2.d clears.
 */
package com.bumptech.glide;

import android.view.View;

/** A view whose pending image load is to be cleared. */
public final class l_2 {
    public final View a;

    public l_2(View view) {
        this.a = view;
    }
}
