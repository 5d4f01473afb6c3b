/*
 * Forwards dispatching and the dispatch-needed check to the dispatcher it wraps. Other
 * CoroutineDispatcher behaviour, such as limitedParallelism, uses the base class's defaults rather
 * than the wrapped dispatcher's.
 */
package R4;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineDispatcher;

/* kotlinx.coroutines' default dispatcher (DefaultScheduler) under its short name. */
public final class d_2 extends CoroutineDispatcher {
    private final CoroutineDispatcher dispatcher;

    public d_2(CoroutineDispatcher dispatcher) {
        this.dispatcher = dispatcher;
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        dispatcher.dispatch(context, block);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return dispatcher.isDispatchNeeded(context);
    }
}
