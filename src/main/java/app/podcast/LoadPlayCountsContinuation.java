package app.podcast;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend block: the newest episode time of each given podcast. */
public final class LoadPlayCountsContinuation extends ContinuationImpl implements Function2 {
    public final PodcastRepository repository;
    public final java.util.List podcasts;

    public LoadPlayCountsContinuation(PodcastRepository repository, java.util.List podcasts, Continuation continuation) {
        super(continuation);
        this.repository = repository;
        this.podcasts = podcasts;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new LoadPlayCountsContinuation(this.repository, this.podcasts, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((LoadPlayCountsContinuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return this.repository.getLatestEpisodeTimes(this.podcasts);
    }
}
