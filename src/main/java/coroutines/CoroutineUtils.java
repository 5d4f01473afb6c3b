/*
 * Static entry points that let Java code cancel a job and start a coroutine.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/* kotlinx.coroutines' launch and Job.cancel under readable names. */
public final class CoroutineUtils {
    public static void cancel(kotlinx.coroutines.Job job) {
        // A null cause cancels the job with a default cancellation exception.
        job.cancel(null);
    }

    /**
     * Forwards every argument, defaults included, unchanged to N4.x_2.q.
     */
    public static N4.k0_2 launch(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        return N4.x_2.q(scope, context, block, defaults);
    }
}
