/*
 * Exposes the shared coroutine context that has no elements, for Java callers that need a context
 * to pass.
 */
package coroutinectx;

import kotlin.coroutines.CoroutineContext;

/* Kotlin's EmptyCoroutineContext under a readable name. */
public final class EmptyContext {
    public static final CoroutineContext INSTANCE = kotlin.coroutines.EmptyCoroutineContext.INSTANCE;
}
