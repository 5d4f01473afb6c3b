/*
 * Implementors write j, which works on wrapped insets. The callback wraps the incoming insets,
 * calls j and returns the result's b, so j must not return null.
 */
package O;

import android.view.View;

import androidx.core.view.OnApplyWindowInsetsListener;
import androidx.core.view.WindowInsetsCompat;

/** OnApplyWindowInsetsListener whose callback goes to j(). */
public interface q_2 extends OnApplyWindowInsetsListener {
    m0_2 j(View view, m0_2 insets);

    @Override
    default WindowInsetsCompat onApplyWindowInsets(View view, WindowInsetsCompat insets) {
        return j(view, new m0_2(insets)).b;
    }
}
