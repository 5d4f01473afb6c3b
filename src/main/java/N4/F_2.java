package N4;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.Dispatchers;

/* kotlinx.coroutines' Dispatchers under their short names: a Default, b IO. */
public final class F_2 {
    public static final R4.d_2 a = new R4.d_2(Dispatchers.getDefault());
    public static final CoroutineDispatcher b = Dispatchers.getIO();
}
