/*
 * Coroutine body that appends the next slice of a fragment's podcast list to its adapter,
 * advancing the fragment's page counter and releasing its loading flag.
 */
package app.podcast;

import android.util.Log;

import java.util.List;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.CoroutineScope;

public final class PodcastPageLoader extends SuspendLambda implements Function2<Object, Object, Object> {
    public final PodcastsFragment fragment;
    public final int startIndex;

    public PodcastPageLoader(int startIndex, PodcastsFragment fragment, Continuation completion) {
        super(2, completion);
        this.startIndex = startIndex;
        this.fragment = fragment;
    }

    @Override
    public final Continuation create(Object value, Continuation completion) {
        return new PodcastPageLoader(this.startIndex, this.fragment, completion);
    }

    // Appends the next page of podcasts to the adapter and always clears the loading flag.
    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        PodcastsFragment fragment = this.fragment;
        try {
            int end = fragment.pageSize + startIndex;
            int size = fragment.podcasts.size();
            // The end is clamped to the list size: pageSize 20, startIndex 40 and 50 podcasts give
            // items 40 to 49.
            int pageEnd = end > size ? size : end;
            List page = fragment.podcasts.subList(startIndex, pageEnd);
            // A startIndex past the end makes subList throw. The catch logs it and currentPage
            // stays unchanged.
            fragment.podcastAdapter.addPodcasts(page);
            fragment.currentPage++;
        } catch (Exception e) {
            Log.e("PodcastsFragment", "Error loading next page", e);
        } finally {
            // Reset in finally so a failed page never leaves the fragment blocked from loading
            // another.
            fragment.isLoadingMore = false;
        }
        return Unit.INSTANCE;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        PodcastPageLoader loader = (PodcastPageLoader) create((CoroutineScope) p1, (Continuation) p2);
        Unit unit = Unit.INSTANCE;
        // The result of invokeSuspend is discarded and Unit is returned.
        loader.invokeSuspend(unit);
        return unit;
    }
}
