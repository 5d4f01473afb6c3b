package app.podcast;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;
import kotlin.jvm.internal.Ref;

/** Suspend block: the newest episode time of each podcast held in the ref. */
public final class FetchUpdateTimesBlock extends ContinuationImpl implements Function2 {
    public final PodcastRepository repository;
    public final Ref.ObjectRef podcasts;

    public FetchUpdateTimesBlock(PodcastRepository repository, Ref.ObjectRef podcasts, Continuation continuation) {
        super(continuation);
        this.repository = repository;
        this.podcasts = podcasts;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new FetchUpdateTimesBlock(this.repository, this.podcasts, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((FetchUpdateTimesBlock) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return this.repository.getLatestEpisodeTimes((java.util.List) this.podcasts.element);
    }
}
