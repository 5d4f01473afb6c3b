/*
 * Reacts to choices in the podcasts screen's drop-down lists, with kind choosing the list: 0 is
 * the browse sort, 1 is the search sort, and any other value is the genre filter. Each path
 * cancels the fragment's loadJob and clears isLoadingMore and endReached so that paging starts
 * again. It then updates the fragment's sort or filter, and for the browse sort and genre paths
 * also the view model. A new sort, or any genre choice, ends with a call to applyFilters.
 */
package app.podcast;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.Collections;
import java.util.Set;

import app.work.Logger;
import collections.EmptySets;
import coroutines.CoroutineJob;
import coroutines.CoroutineUtils;
import kotlin.jvm.internal.Intrinsics;

public final class SpinnerItemClickListener implements AdapterView.OnItemClickListener {
    public final PodcastsFragment fragment;
    public final int kind;
    /**
     * The empty-state text and the list are only passed on to applyFilters.
     */
    public final TextView emptyState;
    public final RecyclerView recyclerView;

    public SpinnerItemClickListener(PodcastsFragment podcastsFragment, TextView textView, RecyclerView recyclerView, int i) {
        this.kind = i;
        this.fragment = podcastsFragment;
        this.emptyState = textView;
        this.recyclerView = recyclerView;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long j) {
        String str;
        switch (this.kind) {
            case 0:
                Set set = PodcastsFragment.SHARED_SET;
                PodcastsFragment fragment = this.fragment;
                TextView emptyState = this.emptyState;
                RecyclerView recyclerView = this.recyclerView;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Intrinsics.checkNotNullParameter(emptyState, "$emptyState");
                Intrinsics.checkNotNullParameter(recyclerView, "$recyclerView");
                // While ignoreSpinnerEvents is set, the selection is dropped entirely.
                if (!fragment.ignoreSpinnerEvents) {
                    // The load is cancelled and the paging flags cleared before the keys are
                    // compared, so even an unchanged sort resets paging.
                    kotlinx.coroutines.Job job = fragment.loadJob;
                    if (job != null) {
                        CoroutineUtils.cancel(job);
                    }
                    fragment.isLoadingMore = false;
                    fragment.endReached = false;
                    if (adapterView != null) {
                        Object itemAtPosition = adapterView.getItemAtPosition(i);
                        // A null adapter view or a non-string item gives null, which is still
                        // passed to sortKeyFor.
                        str = itemAtPosition instanceof String ? (String) itemAtPosition : null;
                    } else {
                        str = null;
                    }
                    String displayName = PodcastsFragment.sortKeyFor(str);
                    Log.d("PodcastsFragment", "Sort spinner listener: selected='" + displayName + "', currentSort='" + fragment.currentSort + "'");
                    // Only a changed key refreshes the list. The view model's sortOrder is updated
                    // only outside search mode; in search mode, only the fragment's currentSort
                    // changes.
                    if (!displayName.equals(fragment.currentSort)) {
                        fragment.currentSort = displayName;
                        if (!fragment.isSearchMode) {
                            PodcastListViewModel podcastListViewModel = fragment.viewModel;
                            if (podcastListViewModel == null) {
                                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                                throw null;
                            }
                            podcastListViewModel.sortOrder = displayName;
                        }
                        Log.d("PodcastsFragment", "Sort changed to: " + displayName + ", calling applyFilters");
                        fragment.applyFilters(emptyState, recyclerView);
                        break;
                    } else {
                        Log.d("PodcastsFragment", "Sort order unchanged, skipping applyFilters");
                        break;
                    }
                }
                break;
            case 1:
                Set set2 = PodcastsFragment.SHARED_SET;
                PodcastsFragment fragment2 = this.fragment;
                TextView emptyState2 = this.emptyState;
                RecyclerView recyclerView2 = this.recyclerView;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // Unlike kind 0, this path does not check ignoreSpinnerEvents. It cancels the load
                // and resets paging only when the key actually changes.
                Object itemAtPosition2 = adapterView != null ? adapterView.getItemAtPosition(i) : null;
                String str2 = itemAtPosition2 instanceof String ? (String) itemAtPosition2 : null;
                // A null or non-string item leaves everything unchanged.
                if (str2 != null) {
                    String sortKey = PodcastsFragment.sortKeyFor(str2);
                    if (!sortKey.equals(fragment2.currentSort)) {
                        fragment2.currentSort = sortKey;
                        kotlinx.coroutines.Job job2 = fragment2.loadJob;
                        if (job2 != null) {
                            CoroutineUtils.cancel(job2);
                        }
                        fragment2.isLoadingMore = false;
                        fragment2.endReached = false;
                        Logger.logMessage("Search sort changed to: ", fragment2.currentSort, "PodcastsFragment");
                        fragment2.applyFilters(emptyState2, recyclerView2);
                        break;
                    }
                }
                break;
            default:
                Set set3 = PodcastsFragment.SHARED_SET;
                PodcastsFragment fragment3 = this.fragment;
                TextView emptyState3 = this.emptyState;
                RecyclerView recyclerView3 = this.recyclerView;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                Intrinsics.checkNotNullParameter(emptyState3, "$emptyState");
                Intrinsics.checkNotNullParameter(recyclerView3, "$recyclerView");
                // Same gate and paging reset as kind 0, done before the item is read, so a null
                // item still cancels the load without applying anything.
                if (!fragment3.ignoreSpinnerEvents) {
                    kotlinx.coroutines.Job job3 = fragment3.loadJob;
                    if (job3 != null) {
                        CoroutineUtils.cancel(job3);
                    }
                    fragment3.isLoadingMore = false;
                    fragment3.endReached = false;
                    if (adapterView != null) {
                        Object itemAtPosition3 = adapterView.getItemAtPosition(i);
                        str = itemAtPosition3 instanceof String ? (String) itemAtPosition3 : null;
                    } else {
                        str = null;
                    }
                    if (str != null) {
                        // All Genres replaces the filter's set with an empty set; any other name
                        // replaces it with a one-element set holding that name.
                        PodcastFilter podcastFilterCopy = str.equals("All Genres") ? PodcastFilter.copy$default(fragment3.currentFilter, EmptySets.INSTANCE, null, 14) : PodcastFilter.copy$default(fragment3.currentFilter, Collections.singleton(str), null, 14);
                        // currentFilter is assigned before the view model check, so a missing view
                        // model throws with the fragment already updated.
                        fragment3.currentFilter = podcastFilterCopy;
                        PodcastListViewModel podcastListViewModel2 = fragment3.viewModel;
                        if (podcastListViewModel2 != null) {
                            podcastListViewModel2.filter = podcastFilterCopy;
                            fragment3.applyFilters(emptyState3, recyclerView3);
                            break;
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                            throw null;
                        }
                    }
                }
                break;
        }
    }
}
