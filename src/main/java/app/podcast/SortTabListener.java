/*
 * Tab listener for the podcast list whose b method changes the sort order. The value read from
 * tab.e picks a branch: 0, 1, 2 and 4 each reset the fragment's list state, store one sort label
 * in both currentSort and the view model's sortOrder, and reload the list through
 * refreshPodcastList, while 3 opens the filter menu at filterAnchor. Any other value does nothing,
 * and a and c only check that the tab is non-null.
 */
package app.podcast;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Set;

import kotlin.jvm.internal.Intrinsics;

/* Switches the podcast list sort order when a tab is selected. */
public final class SortTabListener implements L3.c_2 {
    public final PodcastsFragment fragment;
    public final TextView statusText;
    public final RecyclerView recyclerView;
    /**
     * Anchor view handed to showFilterMenu when branch 3 is taken.
     */
    public final View filterAnchor;

    public SortTabListener(PodcastsFragment podcastsFragment, TextView textView, RecyclerView recyclerView, View view) {
        this.fragment = podcastsFragment;
        this.statusText = textView;
        this.recyclerView = recyclerView;
        this.filterAnchor = view;
    }

    @Override
    public final void a(L3.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }

    @Override
    public final void b(L3.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
        // Mapping from value to label: 0 is Most popular, 1 Newest to oldest, 2 New Podcasts, 4
        // Alphabetical (A-Z).
        int position = tab.e;
        if (position != 0) {
            if (position != 1) {
                if (position != 2) {
                    if (position != 3) {
                        if (position == 4) {
                            Set ids = PodcastsFragment.SHARED_IDS;
                            PodcastsFragment podcastsFragment = this.fragment;
                            // resetListState runs before the new label is stored, and
                            // refreshPodcastList runs last, so the refresh sees the new label in
                            // both places.
                            podcastsFragment.resetListState();
                            podcastsFragment.currentSort = "Alphabetical (A-Z)";
                            PodcastListViewModel viewModel = podcastsFragment.viewModel;
                            // viewModel must be assigned before this runs; if it is null,
                            // resetListState has already run and currentSort has already changed
                            // when the uninitialized-property exception is thrown.
                            if (viewModel != null) {
                                viewModel.sortOrder = "Alphabetical (A-Z)";
                                podcastsFragment.refreshPodcastList(this.statusText, this.recyclerView);
                                return;
                            }
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                        // Values below 0 or above 4 end here and change nothing.
                        return;
                    }
                    Set ids = PodcastsFragment.SHARED_IDS;
                    // This branch leaves currentSort, sortOrder and the list untouched.
                    this.fragment.showFilterMenu(this.filterAnchor);
                    return;
                }
                Set ids = PodcastsFragment.SHARED_IDS;
                PodcastsFragment podcastsFragment = this.fragment;
                podcastsFragment.resetListState();
                podcastsFragment.currentSort = "New Podcasts";
                PodcastListViewModel viewModel = podcastsFragment.viewModel;
                if (viewModel != null) {
                    viewModel.sortOrder = "New Podcasts";
                    podcastsFragment.refreshPodcastList(this.statusText, this.recyclerView);
                    return;
                }
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Set ids = PodcastsFragment.SHARED_IDS;
            PodcastsFragment podcastsFragment = this.fragment;
            podcastsFragment.resetListState();
            podcastsFragment.currentSort = "Newest to oldest";
            PodcastListViewModel viewModel = podcastsFragment.viewModel;
            if (viewModel != null) {
                viewModel.sortOrder = "Newest to oldest";
                podcastsFragment.refreshPodcastList(this.statusText, this.recyclerView);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        Set ids = PodcastsFragment.SHARED_IDS;
        PodcastsFragment podcastsFragment = this.fragment;
        podcastsFragment.resetListState();
        podcastsFragment.currentSort = "Most popular";
        PodcastListViewModel viewModel = podcastsFragment.viewModel;
        if (viewModel != null) {
            viewModel.sortOrder = "Most popular";
            podcastsFragment.refreshPodcastList(this.statusText, this.recyclerView);
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
        throw null;
    }

    @Override
    public final void c(L3.Tab tab) {
        Intrinsics.checkNotNullParameter(tab, "tab");
    }
}
