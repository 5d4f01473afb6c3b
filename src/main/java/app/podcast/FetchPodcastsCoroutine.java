package app.podcast;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend block: the podcast directory, for a deep link. */
public final class FetchPodcastsCoroutine extends ContinuationImpl implements Function2 {
    public final PodcastRepository repository;

    public FetchPodcastsCoroutine(PodcastRepository repository, Continuation continuation) {
        super(continuation);
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new FetchPodcastsCoroutine(this.repository, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchPodcastsCoroutine) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return this.repository.fetchPodcasts(false);
    }
}
