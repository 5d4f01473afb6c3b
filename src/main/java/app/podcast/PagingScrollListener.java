/*
 * On each scroll it shows or hides the FAB by scroll offset. Then, when no load is running and the
 * last visible row is near the end, it starts one more page. Episode results page through
 * CachedEpisodePager under the current search generation, the podcast list pages through
 * PodcastPageLoader by offset, and the unpaged adapter never pages. isLoadingMore is set before
 * launching so further scroll events skip until it is cleared.
 */
package app.podcast;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import kotlin.jvm.internal.Intrinsics;
import com.ralbelix.bbcradioplayer.R;

/**
 * Scroll listener that toggles the FAB and loads further pages when the list
 * nears its end.
 */
public final class PagingScrollListener extends r1.O_2 {

    public final PodcastsFragment fragment;
    public final FloatingActionButton fab;

    public PagingScrollListener(PodcastsFragment podcastsFragment, FloatingActionButton floatingActionButton) {
        this.fragment = podcastsFragment;
        this.fab = floatingActionButton;
    }

    @Override // r1.O_2
    public final void b(RecyclerView recyclerView, int dx, int dy) {
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        // Without a LinearLayoutManager nothing happens, not even the FAB update.
        LinearLayoutManager linearLayoutManager = layoutManager instanceof LinearLayoutManager ? (LinearLayoutManager) layoutManager : null;
        if (linearLayoutManager == null) {
            return;
        }
        PodcastsFragment podcastsFragment = this.fragment;
        // The threshold is 200 dp in pixels, so at density 3 the FAB shows once the offset exceeds
        // 600 px and hides at 600 or less.
        if (recyclerView.computeVerticalScrollOffset() > ((int) (200 * podcastsFragment.l().getDisplayMetrics().density))) {
            FloatingActionButton floatingActionButton = this.fab;
            if (floatingActionButton != null) {
                floatingActionButton.setVisibility(0);
            }
        } else {
            FloatingActionButton floatingActionButton2 = this.fab;
            if (floatingActionButton2 != null) {
                floatingActionButton2.setVisibility(8);
            }
        }
        if (podcastsFragment.isLoadingMore) {
            return;
        }
        int itemCount = linearLayoutManager.getItemCount();
        if (itemCount <= 0) {
            return;
        }
        // With 40 items, a last visible position of 35 or more triggers loading.
        if (linearLayoutManager.findLastVisibleItemPosition() >= itemCount - 5) {
            if (podcastsFragment.isLoadingMore) {
                return;
            }
            View rootView = podcastsFragment.S;
            RecyclerView episodesList = rootView != null ? (RecyclerView) rootView.findViewById(R.id.podcasts_list) : null;
            if ((episodesList != null ? episodesList.getAdapter() : null) == podcastsFragment.unpagedAdapter) {
                return;
            }
            if (Intrinsics.areEqual(episodesList != null ? episodesList.getAdapter() : null, podcastsFragment.episodeAdapter)) {
                // Episode paging stops when loading has finished, a search is running, paging is
                // off, there are no results, or the offset has reached the end of them.
                if (podcastsFragment.episodeLoadFinished || podcastsFragment.isSearching || !podcastsFragment.episodePagingEnabled || podcastsFragment.episodeResults.isEmpty() || podcastsFragment.episodeResultOffset >= podcastsFragment.episodeResults.size()) {
                    return;
                }
                podcastsFragment.isLoadingMore = true;
                long generation = podcastsFragment.searchGeneration;
                podcastsFragment.episodeLoadJob = N4.x_2.q(androidx.lifecycle.N_2.f(podcastsFragment.o()), null, new CachedEpisodePager(generation, podcastsFragment, null), 3);
                return;
            }
            // This is the offset of the next page: page 2 with pageSize 20 gives 60, and with 60
            // or fewer podcasts there is nothing more to load.
            int nextOffset = (podcastsFragment.currentPage + 1) * podcastsFragment.pageSize;
            if (nextOffset >= podcastsFragment.podcasts.size()) {
                return;
            }
            podcastsFragment.isLoadingMore = true;
            N4.x_2.q(androidx.lifecycle.N_2.f(podcastsFragment.o()), null, new PodcastPageLoader(nextOffset, podcastsFragment, null), 3);
        }
    }
}
