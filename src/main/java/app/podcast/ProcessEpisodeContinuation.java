/*
 * Is the suspend block that loads a podcast's episodes. It captures the podcast and the
 * repository, and create copies them into a fresh instance bound to a new continuation. invoke
 * builds that copy and runs its body at once. The body rethrows a failed incoming result, then
 * returns whatever repository.loadEpisodes gives for the captured podcast.
 */
package app.podcast;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/** Suspend block: a podcast's episodes. */
public final class ProcessEpisodeContinuation extends ContinuationImpl implements Function2 {
    public final Podcast podcast;
    public final PodcastRepository repository;

    public ProcessEpisodeContinuation(Podcast podcast, PodcastRepository repository, Continuation continuation) {
        super(continuation);
        this.podcast = podcast;
        this.repository = repository;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new ProcessEpisodeContinuation(this.podcast, this.repository, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((ProcessEpisodeContinuation) create(scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        return this.repository.loadEpisodes(this.podcast);
    }
}
