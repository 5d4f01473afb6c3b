/*
 * Copies the four pixel edges of an Insets at construction; since Insets is immutable, the copy
 * cannot go stale.
 */
package G;

import androidx.core.graphics.Insets;

/** Insets: a left, b top, c right, d bottom. */
public final class c_2 {
    public final int a;
    public final int b;
    public final int c;
    public final int d;

    public c_2(Insets insets) {
        this.a = insets.left;
        this.b = insets.top;
        this.c = insets.right;
        this.d = insets.bottom;
    }
}
