/*
 * Holds one view, fixed at construction, for insets controller code to use.
 */
package G3;

import android.view.View;

/** The view a window insets controller acts through. */
public final class e {
    public final View a;

    public e(View view) {
        this.a = view;
    }
}
