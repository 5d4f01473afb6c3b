/*
 * Wraps the library's default dispatcher once, when the class is first loaded.
 */
package N4;

import kotlinx.coroutines.Dispatchers;

/* kotlinx.coroutines' Dispatchers under their short names: a Default. */
public final class F_2 {
    public static final R4.d_2 a = new R4.d_2(Dispatchers.getDefault());
}
