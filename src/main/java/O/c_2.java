/*
 * Sets a content info's link URI and extras, then builds it.
 */
package O;

import android.net.Uri;
import android.os.Bundle;

/** ContentInfoCompat's builder: h the link URI, f the extras, a() the content info. */
public interface c_2 {
    void h(Uri linkUri);

    void f(Bundle extras);

    f_2 a();
}
