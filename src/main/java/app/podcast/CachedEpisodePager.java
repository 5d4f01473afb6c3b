/*
 * Appends the next page of already-cached episodes to a podcast fragment's list, as the body of a
 * coroutine. a builds a fresh copy bound to a coroutine scope, invoke runs that copy at once, and
 * d does the work. d stops early if the scope is no longer active or a newer request has replaced
 * reqId. Otherwise it moves up to pageSize items from cachedEpisodes into loadedEpisodes, the
 * results adapter and the view model's saved search state. The fragment's loadingMore flag is
 * cleared in a finally block after the paging step.
 */
package app.podcast;

import android.util.Log;

import java.util.List;
import kotlin.ResultKt;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.coroutines.Continuation;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.CoroutineScopeKt;

public final class CachedEpisodePager extends x4.i_2 implements Function2 {
    public Object receiver;
    /**
     * Request id captured at launch; comparing it with fragment.activeRequestId means a page from
     * a superseded search is dropped.
     */
    public final long reqId;
    public final PodcastsFragment fragment;

    public CachedEpisodePager(long j, PodcastsFragment podcastsFragment, Continuation completion) {
        super(completion);
        this.reqId = j;
        this.fragment = podcastsFragment;
    }

    @Override
    public final Continuation a(Object value, Continuation completion) {
        // This new instance is the one that actually runs, with the same request id and fragment;
        // its receiver becomes the coroutine scope that d reads.
        CachedEpisodePager pager = new CachedEpisodePager(this.reqId, this.fragment, completion);
        pager.receiver = value;
        return pager;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((CachedEpisodePager) a(obj, (Continuation) obj2)).d(Unit.INSTANCE);
    }

    @Override
    public final Object d(Object result) {
        ResultKt.throwOnFailure(result);
        CoroutineScope coroutineScope = (CoroutineScope) this.receiver;
        try {
            // Stale or cancelled runs return without touching any list, and the finally block
            // still clears loadingMore.
            if (!CoroutineScopeKt.isActive(coroutineScope) || this.reqId != this.fragment.activeRequestId) {
                return Unit.INSTANCE;
            }
            // The next page starts at loadedCount. Example: 45 cached, 40 loaded and pageSize 20
            // give subList(40, 45), so take yields 5 items; a later call sees subList(45, 45) and
            // gets nothing.
            List toLoad = CollectionsKt.take(this.fragment.cachedEpisodes.subList(this.fragment.loadedCount, this.fragment.cachedEpisodes.size()), this.fragment.pageSize);
            if (!toLoad.isEmpty()) {
                this.fragment.loadedEpisodes.addAll(toLoad);
                // loadedCount advances only by the number of items actually taken, so it keeps
                // counting the cached items appended so far.
                this.fragment.loadedCount += toLoad.size();
                PodcastResultsAdapter podcastResultsAdapter = this.fragment.resultsAdapter;
                if (podcastResultsAdapter != null) {
                    podcastResultsAdapter.appendEpisodes(toLoad);
                }
                PodcastListViewModel podcastListViewModel = this.fragment.viewModel;
                if (podcastListViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    podcastListViewModel = null;
                }
                SearchResultsState last = podcastListViewModel.lastRequest;
                if (last != null) {
                    PodcastsFragment podcastsFragment = this.fragment;
                    PodcastListViewModel podcastListViewModel2 = podcastsFragment.viewModel;
                    if (podcastListViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        podcastListViewModel2 = null;
                    }
                    // Rebuilds lastRequest with a copy of loadedEpisodes and keeps the query, the
                    // matches and the completeness flag, so the saved state lists what is now
                    // shown.
                    podcastListViewModel2.lastRequest = new SearchResultsState(last.query, last.titleMatches, last.descMatches, CollectionsKt.toList(podcastsFragment.loadedEpisodes), last.isComplete);
                }
                return Unit.INSTANCE;
            }
            return Unit.INSTANCE;
        } catch (Exception e) {
            Log.e("PodcastsFragment", "Error paginating cached episodes", e);
        } finally {
            // Runs on every return from the try block, so that another load can start after this
            // one.
            this.fragment.loadingMore = false;
        }
        return Unit.INSTANCE;
    }
}
