package x4;

import kotlin.coroutines.Continuation;

/* A suspend lambda of arity 2 (scope, continuation) on Kotlin's ContinuationImpl. */
public abstract class ContinuationImpl extends kotlin.coroutines.jvm.internal.ContinuationImpl {
    public ContinuationImpl(Continuation completion) {
        super(completion);
    }
}
