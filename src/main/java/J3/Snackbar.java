/*
 * Wraps a Material Snackbar. h makes one for a view, e and i set its anchor and action, and j
 * registers any callbacks queued in u and then shows it.
 */
package J3;

import android.view.View;

/** A Material Snackbar under the short names its callers use. */
public class Snackbar {
    public final com.google.android.material.snackbar.Snackbar a;

    protected Snackbar(com.google.android.material.snackbar.Snackbar snackbar) {
        this.a = snackbar;
    }

    public static Snackbar h(View view, CharSequence text, int duration) {
        return new Snackbar(com.google.android.material.snackbar.Snackbar.make(view, text, duration));
    }

    public final void e(View anchor) {
        a.setAnchorView(anchor);
    }

    public final void i(CharSequence text, View.OnClickListener listener) {
        a.setAction(text, listener);
    }

    public final void j() {
        // Every element of u must be a BaseCallback or the cast throws; a null u means no
        // callbacks are added.
        if (u != null) for (Object callback : u) a.addCallback((com.google.android.material.snackbar.BaseTransientBottomBar.BaseCallback) callback);
        a.show();
    }

    // Callbacks added before j(), which registers them
    public java.util.List u;
}
