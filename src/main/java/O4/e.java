/*
 * Forwards dispatching to the main dispatcher it wraps, so blocks run wherever that dispatcher
 * runs them. getImmediate returns the inner dispatcher's immediate form, not a wrapped one, so
 * code that uses it bypasses this class.
 */
package O4;

import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.MainCoroutineDispatcher;

/* kotlinx.coroutines' main-thread dispatcher (Android HandlerContext) under its short name. */
public final class e extends MainCoroutineDispatcher {
    private final MainCoroutineDispatcher main;

    public e(MainCoroutineDispatcher main) {
        this.main = main;
    }

    @Override
    public MainCoroutineDispatcher getImmediate() {
        return main.getImmediate();
    }

    @Override
    public void dispatch(CoroutineContext context, Runnable block) {
        main.dispatch(context, block);
    }

    @Override
    public boolean isDispatchNeeded(CoroutineContext context) {
        return main.isDispatchNeeded(context);
    }
}
