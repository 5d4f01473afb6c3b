/*
 * Holds an int value, a kind and a target, and applies them when run on whatever thread executes
 * it.
 */
package app.podcast;

import android.view.View;
import android.view.ViewGroup;

/** The app's runnable picked by kind: 3 gives a view (the rating bar) the computed width. */
public final class ViewWidthRunnable implements Runnable {
    public final int a;
    public final int b;
    public final Object c;

    public ViewWidthRunnable(int value, int kind, Object target) {
        this.a = value;
        this.b = kind;
        this.c = target;
    }

    @Override
    public final void run() {
        // Only kind 3 acts; every other kind returns at once.
        switch (b) {
            case 3: {
                View view = (View) c;
                ViewGroup.LayoutParams params = view.getLayoutParams();
                // A view without layout params is left unchanged.
                if (params != null) {
                    // The value is in pixels, e.g. a of 240 makes the view 240 px wide.
                    params.width = a;
                    view.setLayoutParams(params);
                }
                return;
            }
            default:
                return;
        }
    }
}
