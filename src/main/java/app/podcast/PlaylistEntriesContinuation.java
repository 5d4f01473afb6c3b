/*
 * Coroutine body that returns the given list sorted by PodcastsFragment.sortPodcasts, using the
 * fragment's currentSort as read when the body runs.
 */
package app.podcast;

import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

import java.util.List;

public final class PlaylistEntriesContinuation extends ContinuationImpl implements Function2 {
    public final List $list;
    public final PodcastsFragment this$0;

    public PlaylistEntriesContinuation(PodcastsFragment podcastsFragment, List list, Continuation continuation) {
        super(continuation);
        this.this$0 = podcastsFragment;
        this.$list = list;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        // The scope is ignored; each launch gets a fresh instance with the same list.
        return new PlaylistEntriesContinuation(this.this$0, this.$list, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((PlaylistEntriesContinuation) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // With no suspension points, the sorted list is the immediate return value of
        // invokeSuspend.
        ResultKt.throwOnFailure(result);
        return this.this$0.sortPodcasts(this.$list, this.this$0.currentSort);
    }
}
