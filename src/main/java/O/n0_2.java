/*
 * Adds nothing to its superclass: the window and host go straight to X2.n2_2's constructor.
 */
package O;

import android.view.Window;

/** The window insets controller for one range of SDK levels; the served library picks its own. */
public final class n0_2 extends X2.n2_2 {
    public n0_2(Window window, G3.e host) {
        super(window, host);
    }
}
