/*
 * Static pass-throughs: launch forwards scope, context, block and the defaults mask to N4.x_2.q
 * and returns its N4.k0_2 result unchanged, while scopeOf forwards the context to N4.x_2.a.
 */
package async;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/* kotlinx.coroutines' CoroutineScope(context) and launch under readable names. */
public final class CoroutineLauncher {
    public static N4.k0_2 launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return N4.x_2.q(scope, context, block, defaults);
    }

    public static CoroutineScope scopeOf(CoroutineContext context) {
        return N4.x_2.a(context);
    }
}
