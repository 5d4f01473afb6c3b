/*
 * Lets subclasses implement create with the readable types. A plain CoroutineScope is wrapped as a
 * TaskScope whose context is read from that scope on each call, and a plain Continuation is
 * wrapped in a SuspendContinuation forwarding getContext and resumeWith; other values pass through
 * unchanged. A subclass that does not override the SuspendContinuation overload makes every create
 * call throw UnsupportedOperationException.
 */
package tasks;

import continuations.SuspendContinuation;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlinx.coroutines.CoroutineScope;

/**
 * A suspend lambda of arity 2 (scope, continuation) on Kotlin's ContinuationImpl. The scope and
 * continuation that the coroutine runtime hands to create are given as the readable types that the
 * subclass takes.
 */
public abstract class SuspendTask extends kotlin.coroutines.jvm.internal.ContinuationImpl implements SuspendContinuation {
    public SuspendTask(Continuation completion) {
        super(completion);
    }

    public SuspendContinuation create(Object value, SuspendContinuation completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    @Override
    public Continuation create(Object value, Continuation completion) {
        // Scopes that are already a TaskScope are excluded so they are not wrapped twice.
        if (value instanceof CoroutineScope && !(value instanceof coroutines.TaskScope)) {
            CoroutineScope scope = (CoroutineScope) value;
            value = (coroutines.TaskScope) scope::getCoroutineContext;
        }
        if (completion instanceof SuspendContinuation) {
            return create(value, (SuspendContinuation) completion);
        }
        return create(value, new SuspendContinuation() {
            @Override
            public CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                completion.resumeWith(result);
            }
        });
    }

    @Override
    public abstract Object invokeSuspend(Object result);
}
