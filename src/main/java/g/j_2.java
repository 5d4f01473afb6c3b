/*
 * Activity base whose l() wraps the support action bar in X2.M3_2, or returns null when the
 * activity has no action bar.
 */
package g;

import androidx.appcompat.app.ActionBar;

/** AppCompatActivity with the short names its callers use. */
public class j_2 extends androidx.activity.l_2 {
    public final X2.M3_2 l() {
        ActionBar actionBar = getSupportActionBar();
        return actionBar != null ? new X2.M3_2(actionBar) : null;
    }
}
