/*
 * Offers content to a view's receive-content handling and wraps whatever part is left unconsumed.
 * The private constructor prevents instances.
 */
package O;

import android.view.View;

import androidx.core.view.ContentInfoCompat;
import androidx.core.view.ViewCompat;

/** ViewCompat: l(view, payload) hands content to the view; null when it took all of it. */
public final class M_2 {
    private M_2() {
    }

    public static f_2 l(View view, f_2 payload) {
        ContentInfoCompat rest = ViewCompat.performReceiveContent(view, payload.a);
        return rest == null ? null : new f_2(rest);
    }
}
