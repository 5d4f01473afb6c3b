/*
 * Handles a tap on a search-history suggestion. The chosen string becomes the field text and the
 * fragment's current query, and any running search job is cancelled. The view model then searches
 * it, the query is added to history and the suggestion list is refilled. A delayed runnable is
 * posted to update the empty state. suppressTextChange is raised only around the programmatic text
 * update and lowered before the search starts.
 */
package app.podcast;

import kotlin.jvm.internal.Intrinsics;

import loader.PlaylistLoader;

import kotlinx.coroutines.Job;

import app.work.Logger;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.Set;

public final class SearchSuggestionClickListener implements AdapterView.OnItemClickListener {
    public final ArrayAdapter suggestionAdapter;
    public final PodcastsFragment owner;
    public final TextInputLayout inputLayout;
    public final PlaylistLoader searchHistory;
    public final MaterialAutoCompleteTextView searchView;
    public final TextView emptyView;
    public final RecyclerView resultsList;

    public SearchSuggestionClickListener(PodcastsFragment podcastsFragment, MaterialAutoCompleteTextView materialAutoCompleteTextView, TextInputLayout textInputLayout, PlaylistLoader playlistLoader, ArrayAdapter arrayAdapter, TextView textView, RecyclerView recyclerView) {
        this.owner = podcastsFragment;
        this.searchView = materialAutoCompleteTextView;
        this.inputLayout = textInputLayout;
        this.searchHistory = playlistLoader;
        this.suggestionAdapter = arrayAdapter;
        this.emptyView = textView;
        this.resultsList = recyclerView;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        TextInputLayout textInputLayout = this.inputLayout;
        Set set = PodcastsFragment.cachedSet;
        PodcastsFragment podcastsFragment = this.owner;
        Intrinsics.checkNotNullParameter(podcastsFragment, "this$0");
        MaterialAutoCompleteTextView materialAutoCompleteTextView = this.searchView;
        PlaylistLoader playlistLoader = this.searchHistory;
        ArrayAdapter arrayAdapter = this.suggestionAdapter;
        TextView textView = this.emptyView;
        RecyclerView recyclerView = this.resultsList;
        // A null adapter view or a non-String item ends the handler with no changes.
        Object item = adapterView != null ? adapterView.getItemAtPosition(i) : null;
        String str = item instanceof String ? (String) item : null;
        if (str != null) {
            // Any existing searchJob is cancelled before the new search starts.
            Job job = podcastsFragment.searchJob;
            if (job != null) {
                job.cancel(null);
            }
            // Both search flags are cleared before the text is set.
            podcastsFragment.searchPending = false;
            podcastsFragment.searchActive = false;
            podcastsFragment.suppressTextChange = true;
            materialAutoCompleteTextView.setText(str);
            // Puts the cursor at the end of the inserted text.
            materialAutoCompleteTextView.setSelection(str.length());
            // A failure showing the end icon is swallowed, so the flag reset and the search still
            // run.
            try {
                textInputLayout.setEndIconVisible(true);
            } catch (Exception unused) {
            }
            podcastsFragment.suppressTextChange = false;
            podcastsFragment.currentQuery = str;
            PodcastListViewModel podcastListViewModel = podcastsFragment.viewModel;
            // The view model must be initialised; otherwise Kotlin's uninitialized-property
            // exception is thrown after the text has already changed.
            if (podcastListViewModel == null) {
                Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                throw null;
            }
            podcastListViewModel.search(str);
            // History errors are only logged, since the search has already been issued. The
            // adapter is cleared and refilled from the stored queries, so it shows the updated
            // history.
            try {
                PlaylistLoader.addQuery(playlistLoader, str);
                arrayAdapter.clear();
                arrayAdapter.addAll(PlaylistLoader.getQueries(playlistLoader));
            } catch (Exception e) {
                Logger.z("Failed to update search history on selection: ", e.getMessage(), "PodcastsFragment");
            }
            // Runs after emptyStateDelayMs, posted on the search field's queue.
            materialAutoCompleteTextView.postDelayed(new EmptyStateRunnable(podcastsFragment, textView, recyclerView, 0), podcastsFragment.emptyStateDelayMs);
        }
    }
}
