/*
 * Base for two-argument suspend lambdas. invoke wraps the incoming scope and continuation, asks
 * the subclass's a override for a fresh instance bound to them, then starts that instance by
 * calling d with Unit. create builds the instance the same way but does not start it. Subclasses
 * must override a(Object, v4.d_2), or both paths end in the UnsupportedOperationException.
 */
package x4;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

/**
 * A suspend lambda of arity 2 (scope, continuation) on Kotlin's ContinuationImpl, with create as a
 * and invokeSuspend as d. The scope and continuation that the coroutine runtime hands over are given to a and i as the
 * short-named types that the subclasses cast them to.
 */
public abstract class i_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl implements Function2, v4.d_2 {
    public i_2(Continuation completion) {
        super(completion);
    }

    public Continuation a(Object value, Continuation completion) {
        // continuation returns a v4.d_2, so this call resolves to the overload below, which
        // subclasses override.
        return a(value, continuation(completion));
    }

    public v4.d_2 a(Object value, v4.d_2 completion) {
        throw new UnsupportedOperationException("create(Any?;Continuation) has not been overridden");
    }

    public abstract Object d(Object result);

    @Override
    public Continuation create(Object value, Continuation completion) {
        // completion has the static type Continuation, so this call goes through the adapting
        // overload above.
        return a(scope(value), completion);
    }

    @Override
    protected final Object invokeSuspend(Object result) {
        return d(result);
    }

    @Override
    public Object invoke(Object value, Object completion) {
        return i(scope(value), continuation((Continuation) completion));
    }

    public Object i(Object value, Object completion) {
        // Unit is the first resume value, which starts the body from its initial state; a result
        // that is not an i_2 throws ClassCastException.
        return ((i_2) a(value, (Continuation) completion)).d(kotlin.Unit.INSTANCE);
    }

    static Object scope(Object value) {
        // Null values, values that are not scopes and already wrapped values pass through
        // unchanged, so a value is never wrapped twice.
        if (!(value instanceof CoroutineScope) || value instanceof N4.v_2) {
            return value;
        }
        CoroutineScope scope = (CoroutineScope) value;
        // The wrapper is built from the scope's getCoroutineContext method reference, so it reads
        // the scope's context on each call and does not copy it.
        return (N4.v_2) scope::getCoroutineContext;
    }

    static v4.d_2 continuation(Continuation completion) {
        if (completion == null || completion instanceof v4.d_2) {
            return (v4.d_2) completion;
        }
        // The adapter keeps no state: both calls go straight to the original continuation, so its
        // context and resumption stay those of the caller.
        return new v4.d_2() {
            @Override
            public CoroutineContext getContext() {
                return completion.getContext();
            }

            @Override
            public void resumeWith(Object result) {
                completion.resumeWith(result);
            }
        };
    }
}
