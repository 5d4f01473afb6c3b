/*
 * Lets a class-based task be handed where a suspend block is expected: invoke wraps runTask in a
 * suspend lambda and starts it with the given completion.
 */
package app.podcast

import kotlin.coroutines.Continuation

/**
 * A coroutine block in class form, for the callers that hand `new X(…, null)` to launch or
 * runBlocking: invoking it runs [runTask] as the suspend block.
 */
abstract class ScopeTask<T> : Function2<Any?, Continuation<T>, Any?> {
    abstract suspend fun runTask(): T

    override fun invoke(scope: Any?, completion: Continuation<T>): Any? {
        val block: suspend () -> T = { runTask() }
        @Suppress("UNCHECKED_CAST")
        return (block as (Continuation<T>) -> Any?).invoke(completion)
    }
}
