/*
 * Starts coroutines and builds scopes. a makes a scope whose context is wrapped in H3.a_2, b makes
 * a supervisor job, and q launches a block in a scope and returns its job.
 */
package N4;

import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.AbstractCoroutine;
import kotlinx.coroutines.CoroutineContextKt;
import kotlinx.coroutines.CoroutineExceptionHandlerKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineStart;
import kotlinx.coroutines.JobKt;

/* kotlinx.coroutines' builders and scope functions under their short names. */
public final class x_2 {
    /* CoroutineScope(context): a scope whose context always holds a Job. */
    public static P4.c_2 a(CoroutineContext context) {
        // A context without a Job gets a fresh one, so the whole scope can be cancelled; a context
        // that already has a Job keeps it.
        if (context.get(kotlinx.coroutines.Job.Key) == null) {
            context = context.plus(JobKt.Job(null));
        }
        // A context that is already an H3.a_2 is reused rather than wrapped again.
        return new P4.c_2(context instanceof H3.a_2 ? (H3.a_2) context : new H3.a_2(context));
    }

    /* SupervisorJob() */
    public static Z_2 b() {
        return new Z_2();
    }

    /* launch(context, block) with the default start; bit 1 of defaults leaves the context out. */
    public static k0_2 q(CoroutineScope scope, CoroutineContext context, Function2 block, int defaults) {
        // With bit 1 of defaults set, the given context is ignored; e.g. defaults 1 with a
        // dispatcher still launches in the scope's own context.
        if ((defaults & 1) != 0 || context == null) {
            context = EmptyCoroutineContext.INSTANCE;
        }
        // newCoroutineContext merges the scope's context with the given one; where both have the
        // same key, the given one wins.
        Launched coroutine = new Launched(CoroutineContextKt.newCoroutineContext(scope, context));
        // DEFAULT start schedules the block on the context's dispatcher at once; the coroutine
        // itself is the block's receiver scope.
        coroutine.start(CoroutineStart.DEFAULT, coroutine, block);
        return coroutine;
    }

    /* The coroutine that launch starts (kotlinx.coroutines' StandaloneCoroutine). */
    static final class Launched extends AbstractCoroutine<kotlin.Unit> implements k0_2 {
        Launched(CoroutineContext context) {
            // The two true flags attach this job to the parent job in the context and make it
            // active at once.
            super(context, true, true);
        }

        @Override
        protected boolean handleJobException(Throwable exception) {
            // Uncaught failures go to the context's CoroutineExceptionHandler, or to the library's
            // global handling if there is none; returning true marks the exception as handled.
            CoroutineExceptionHandlerKt.handleCoroutineException(getContext(), exception);
            return true;
        }
    }
}
