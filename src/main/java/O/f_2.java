/*
 * Holds one ContentInfoCompat, fixed at construction.
 */
package O;

import androidx.core.view.ContentInfoCompat;

/** A ContentInfoCompat: content handed to a view. */
public final class f_2 {
    public final ContentInfoCompat a;

    public f_2(ContentInfoCompat info) {
        this.a = info;
    }
}
