package J3;

import android.view.View;

/** The Snackbar under its short name. */
public final class n_2 extends Snackbar {
    private n_2(com.google.android.material.snackbar.Snackbar snackbar) {
        super(snackbar);
    }

    public static n_2 h(View view, CharSequence text, int duration) {
        return new n_2(com.google.android.material.snackbar.Snackbar.make(view, text, duration));
    }
}
