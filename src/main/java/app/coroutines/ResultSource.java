/*
 * Forwards a completion callback to the Job. With onCancelling true the handler fires as soon as
 * cancellation starts, and with invokeImmediately true it runs at once if the job is already done.
 * The returned handle removes the callback.
 */
package app.coroutines;

import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.DisposableHandle;
import kotlinx.coroutines.Job;

/**
 * A running job whose completion (with its failure, or null) is handed to callbacks.
 */
public final class ResultSource {
    public final Job job;

    public ResultSource(Job job) {
        this.job = job;
    }

    public DisposableHandle addCallback(boolean onCancelling, boolean invokeImmediately, Function1 handler) {
        return this.job.invokeOnCompletion(onCancelling, invokeImmediately, handler);
    }
}
