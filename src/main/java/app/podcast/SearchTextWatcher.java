/*
 * Reacts to each edit in the podcast search box by updating the PodcastsFragment's search state.
 * Edits are ignored while the fragment is restoring or clearing. Blank text clears the view
 * model's query and cancels running jobs. Non-blank text starts a view-model search and replaces
 * the previous SearchCoroutine with a new one. Only afterTextChanged does any work.
 */
package app.podcast;

import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class SearchTextWatcher implements TextWatcher {
    public final ArrayAdapter adapter;
    public final loader.PlaylistLoader listener;
    public final PodcastsFragment owner;
    public final RecyclerView recyclerView;
    public final TextView textView;

    public SearchTextWatcher(PodcastsFragment podcastsFragment, TextView textView, RecyclerView recyclerView, loader.PlaylistLoader listener, ArrayAdapter arrayAdapter) {
        this.owner = podcastsFragment;
        this.textView = textView;
        this.recyclerView = recyclerView;
        this.listener = listener;
        this.adapter = arrayAdapter;
    }

    @Override // android.text.TextWatcher
    public final void afterTextChanged(Editable editable) {
        PodcastsFragment podcastsFragment = this.owner;
        // These flags let the fragment change the text itself without that edit starting or
        // cancelling a search.
        if (podcastsFragment.isRestoring) {
            return;
        }
        if (podcastsFragment.isClearing) {
            return;
        }
        N4.k0_2 job = podcastsFragment.pendingJob;
        if (job != null) {
            // Any pending job is cancelled and the flags reset before the new text is handled, so
            // stale work from an earlier edit does not finish after this one.
            job.cancel(null);
        }
        podcastsFragment.searchPending = false;
        podcastsFragment.isClearing = false;
        podcastsFragment.setSearchEmpty(editable == null || editable.length() == 0);
        String str;
        // Null text is stored as "". searchText keeps surrounding spaces, while the branch below
        // tests for blank text.
        if (editable == null || (str = editable.toString()) == null) {
            str = "";
        }
        podcastsFragment.searchText = str;
        TextView textView = this.textView;
        RecyclerView recyclerView = this.recyclerView;
        // Whitespace-only text such as "   " counts as cleared, just like an empty box.
        if (StringsKt.isBlank(str)) {
            PodcastListViewModel podcastListViewModel = podcastsFragment.viewModel;
            if (podcastListViewModel == null) {
                // If viewModel was never assigned, this throws
                // UninitializedPropertyAccessException instead of continuing with no model.
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            Log.d("PodcastsFragment", "afterTextChanged: search box cleared, clearing active search (was='" + podcastListViewModel.searchQuery.d() + "')");
            PodcastListViewModel podcastListViewModel2 = podcastsFragment.viewModel;
            if (podcastListViewModel2 == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            // Setting the query to null and cancelling both jobs ensures that no search result
            // arrives after the box was cleared.
            podcastListViewModel2.query.g(null);
            N4.k0_2 job2 = podcastsFragment.clearJob;
            if (job2 != null) {
                job2.cancel(null);
            }
            podcastsFragment.clearJob = null;
            N4.k0_2 job3 = podcastsFragment.searchJob;
            if (job3 != null) {
                job3.cancel(null);
            }
            podcastsFragment.searchJob = null;
            podcastsFragment.updateEmptyState();
            return;
        }
        podcastsFragment.resetResults();
        PodcastListViewModel podcastListViewModel3 = podcastsFragment.viewModel;
        if (podcastListViewModel3 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        podcastListViewModel3.search(podcastsFragment.searchText);
        podcastsFragment.updateEmptyState();
        N4.f0_2 job4 = podcastsFragment.searchJob;
        // RefreshListCoroutine starts only when there is no searchJob or its a() returns false.
        // This check sees the previous job, before it is cancelled below.
        if (job4 == null || !job4.a()) {
            N4.x_2.q(androidx.lifecycle.N_2.f(podcastsFragment.o()), null, new RefreshListCoroutine(podcastsFragment, textView, recyclerView, null), 3);
        }
        // The old search is cancelled before a new one starts, so at most one SearchCoroutine
        // runs, always for the latest text.
        N4.k0_2 job5 = podcastsFragment.searchJob;
        if (job5 != null) {
            job5.cancel(null);
        }
        podcastsFragment.searchJob = N4.x_2.q(androidx.lifecycle.N_2.f(podcastsFragment.o()), null, new SearchCoroutine(podcastsFragment, textView, recyclerView, this.listener, this.adapter, null), 3);
    }

    @Override // android.text.TextWatcher
    public final void beforeTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }

    @Override // android.text.TextWatcher
    public final void onTextChanged(CharSequence charSequence, int i, int i2, int i3) {
    }
}
