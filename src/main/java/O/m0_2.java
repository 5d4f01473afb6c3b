/*
 * Wraps a WindowInsetsCompat. a points back to this object, and f copies the insets of the given
 * types into a G.c_2.
 */
package O;

import androidx.core.view.WindowInsetsCompat;

/** WindowInsetsCompat; a.f(typeMask) gives the insets of those types. */
public final class m0_2 {
    public final WindowInsetsCompat b;
    public final m0_2 a = this;

    public m0_2(WindowInsetsCompat insets) {
        this.b = insets;
    }

    public final G.c_2 f(int typeMask) {
        return new G.c_2(b.getInsets(typeMask));
    }
}
