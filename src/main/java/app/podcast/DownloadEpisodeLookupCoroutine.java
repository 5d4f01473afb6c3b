/*
 * State machine for one suspending call. Label 0 means not started and label 1 means the call was
 * made. create builds a fresh instance for each launch, so every run begins at 0 with the same
 * context and podcastId.
 */
package app.podcast;

import android.content.Context;

import kotlin.jvm.functions.Function2;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;
import kotlinx.coroutines.CoroutineScope;
import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Coroutine body that downloads the not-yet-downloaded episodes of a podcast (the lookup in
 * DownloadEpisodeLookupCoroutine.kt), as the block PodcastTaskLambda launches.
 */
public final class DownloadEpisodeLookupCoroutine extends ContinuationImpl implements Function2 {
    public final Context context;
    public final String podcastId;
    private int label;

    public DownloadEpisodeLookupCoroutine(Context context, String podcastId, Continuation continuation) {
        super(continuation);
        this.context = context;
        this.podcastId = podcastId;
    }

    @Override
    public final Continuation create(Object scope, Continuation continuation) {
        return new DownloadEpisodeLookupCoroutine(this.context, this.podcastId, continuation);
    }

    @Override
    public final Object invoke(Object scope, Object continuation) {
        return ((DownloadEpisodeLookupCoroutine) create((CoroutineScope) scope, (Continuation) continuation)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object result) {
        // A failure delivered on resumption is rethrown before any state is checked.
        ResultKt.throwOnFailure(result);
        if (this.label == 0) {
            // Set before the call, so resuming after a suspension skips the branch and finishes
            // with Unit.
            this.label = 1;
            Object done = DownloadEpisodeLookupCoroutineKt.DownloadEpisodeLookupCoroutine(this.context, this.podcastId, this);
            // The suspension marker is passed up unchanged so the caller suspends too; any other
            // result falls through to Unit.
            if (done == IntrinsicsKt.getCOROUTINE_SUSPENDED()) {
                return done;
            }
        }
        return Unit.INSTANCE;
    }
}
