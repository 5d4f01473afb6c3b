/*
 * Base for suspend-function state objects: the runtime's invokeSuspend is final here and routes to
 * d, so subclasses put the body in d and receive each resume result through it.
 */
package x4;

import kotlin.coroutines.Continuation;

/* Kotlin's ContinuationImpl (the state of a suspend function) with invokeSuspend as d. */
public abstract class c_2 extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public c_2(Continuation completion) {
        super(completion);
    }

    public abstract Object d(Object result);

    @Override
    protected final Object invokeSuspend(Object result) {
        return d(result);
    }
}
