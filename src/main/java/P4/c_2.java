/*
 * Coroutine scope whose context is o, fixed at construction; N4.x_2.a creates these.
 */
package P4;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/* kotlinx.coroutines' ContextScope: o is its context. */
public final class c_2 implements CoroutineScope {
    public final H3.a_2 o;

    public c_2(H3.a_2 context) {
        this.o = context;
    }

    @Override
    public CoroutineContext getCoroutineContext() {
        return o;
    }
}
