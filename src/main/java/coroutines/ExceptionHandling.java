/*
 * Lets Java code report an exception that a coroutine could not propagate, sending it to the
 * context's exception handler.
 */
package coroutines;

import kotlin.coroutines.CoroutineContext;

/* kotlinx.coroutines' handleCoroutineException under a readable name. */
public final class ExceptionHandling {
    public static void handle(CoroutineContext context, Throwable exception) {
        kotlinx.coroutines.CoroutineExceptionHandlerKt.handleCoroutineException(context, exception);
    }
}
