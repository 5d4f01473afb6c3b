/*
 * Builds one WindowInsetsControllerCompat for the window and the view taken from host.a, then
 * forwards the light-bar flags to it; passing true asks for a light bar with dark icons, false for
 * a dark bar with light icons.
 */
package X2;

import android.view.Window;

import androidx.core.view.WindowInsetsControllerCompat;

/** A window's insets controller: a() sets light navigation bars, b() light status bars. */
public class n2_2 {
    public final WindowInsetsControllerCompat c;

    public n2_2(Window window, G3.e host) {
        this.c = new WindowInsetsControllerCompat(window, host.a);
    }

    public final void a(boolean light) {
        c.setAppearanceLightNavigationBars(light);
    }

    public final void b(boolean light) {
        c.setAppearanceLightStatusBars(light);
    }
}
