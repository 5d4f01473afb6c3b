package X2;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** ContextCompat colour lookup. */
public final class t_2 {
    private t_2() {
    }

    public static int c(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }
}
