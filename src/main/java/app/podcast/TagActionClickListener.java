/*
 * Click handler for two jobs, chosen by which constructor built it. The first adds a user-entered
 * tag to a podcast from a dialog. The second resets the podcasts screen's search, genre, sort and
 * filter state and then reloads. Its fields are untyped slots whose meaning depends on the type
 * and which onClick casts back, so each constructor must fill them in the order its branch
 * expects. The tag branch reads and writes the stored tag map through DownloadRecorder, while the
 * reset branch writes PodcastsFragment fields and its view model before reloading.
 */
package app.podcast;

import android.view.KeyEvent;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.MaterialToolbar;
import com.google.android.material.tabs.TabLayout;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.ralbelix.bbcradioplayer.MainActivity;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import com.ralbelix.bbcradioplayer.R;

public final class TagActionClickListener implements View.OnClickListener {
    private final int type;
    /**
     * For type 0 the slots hold the input, activity, podcast, dialog and callback in field order.
     * For type 1 they hold the fragment, genre view, sort view, status view and recycler view.
     */
    private final Object target;
    private final KeyEvent.Callback owner;
    private final Object item;
    private final KeyEvent.Callback widget;
    private final Object extra;

    public TagActionClickListener(E4.a_2 onTagAdded, AutoCompleteTextView input, MainActivity activity, androidx.appcompat.app.AlertDialog dialog, Podcast podcast) {
        this.type = 0;
        this.target = input;
        this.owner = activity;
        this.item = podcast;
        this.widget = dialog;
        // The cast to Lambda requires onTagAdded to be a Lambda subclass, or construction throws
        // ClassCastException.
        this.extra = (Lambda) onTagAdded;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 0: {
                EditText input = (AutoCompleteTextView) target;
                MainActivity activity = (MainActivity) owner;
                Podcast podcast = (Podcast) item;
                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) widget;
                Lambda onTagAdded = (Lambda) extra;
                String tag = StringsKt.trim(input.getText().toString()).toString();
                // The input is trimmed first. If nothing remains, the click does nothing and the
                // dialog stays open.
                if (tag.length() != 0) {
                    Set existingTags = DownloadRecorder.getTags(activity, podcast);
                    for (Object existing : existingTags) {
                        // Duplicates match ignoring case, so adding News when news already exists
                        // shows a toast and keeps the dialog open with nothing saved.
                        if (StringsKt.equals((String) existing, tag, true)) {
                            Toast.makeText(activity, "Tag \"" + tag + "\" already exists", 0).show();
                            return;
                        }
                    }
                    String trimmedTag = StringsKt.trim(tag).toString();
                    if (trimmedTag.length() != 0) {
                        LinkedHashMap tagMap = DownloadRecorder.loadTagMap(activity);
                        String podcastId = podcast.id;
                        Object podcastTags = tagMap.get(podcastId);
                        // A podcast with no stored entry starts from its normalized genres, so its
                        // first custom tag is added beside those genres rather than replacing
                        // them.
                        if (podcastTags == null) {
                            podcastTags = CollectionsKt.toMutableSet(DownloadRecorder.normalizeTags((List) podcast.genres));
                            tagMap.put(podcastId, podcastTags);
                        }
                        ((Set) podcastTags).add(trimmedTag);
                        // The set is changed in place inside the map, so saving the whole map
                        // stores the new tag.
                        DownloadRecorder.saveTagMap(activity, tagMap);
                    }
                    // The dialog closes and the callback runs only for a non-empty tag that is not
                    // a duplicate.
                    dialog.dismiss();
                    ((E4.a_2) onTagAdded).c();
                }
                return;
            }
            default: {
                PodcastsFragment fragment = (PodcastsFragment) target;
                AutoCompleteTextView genreView = (MaterialAutoCompleteTextView) owner;
                AutoCompleteTextView sortView = (MaterialAutoCompleteTextView) item;
                TextView statusView = (TextView) widget;
                RecyclerView recyclerView = (RecyclerView) extra;
                // Any running podcast search and episode search are cancelled and their
                // in-progress flags cleared before the rest of the state is reset.
                N4.k0_2 searchJob = fragment.searchJob;
                if (searchJob != null) {
                    searchJob.cancel(null);
                }
                fragment.searchInProgress = false;
                N4.k0_2 episodeSearchJob = fragment.episodeSearchJob;
                if (episodeSearchJob != null) {
                    episodeSearchJob.cancel(null);
                }
                fragment.episodeSearchInProgress = false;
                fragment.showingSearchResults = false;
                fragment.searchResults = EmptyList.INSTANCE;
                fragment.searchQuery = "";
                PodcastListViewModel viewModel = fragment.viewModel;
                if (viewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The view model must be initialised before this click. Each read below re-checks
                // it and throws if it is unset.
                viewModel.searchQuery.g(null);
                fragment.resetResults();
                fragment.selectedGenre = null;
                fragment.genreQuery = "";
                fragment.filter = new PodcastFilter();
                fragment.sortOrder = "Most popular";
                // Passing false to setText updates the shown text without filtering the dropdown
                // list.
                genreView.setText("All Genres", false);
                sortView.setText("Most popular", false);
                PodcastListViewModel filterViewModel = fragment.viewModel;
                if (filterViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The view model receives the same new filter object as the fragment, so the two
                // share it.
                filterViewModel.filter = fragment.filter;
                PodcastListViewModel sortViewModel = fragment.viewModel;
                if (sortViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                sortViewModel.sortOrder = "Most popular";
                // The first tab is selected only when both the tab layout and that tab exist.
                TabLayout tabLayout = fragment.tabLayout;
                if (tabLayout != null) {
                    TabLayout.Tab tab = tabLayout.getTabAt(0);
                    if (tab != null) {
                        tab.select();
                    }
                }
                fragment.applyFilters();
                View rootView = fragment.S;
                if (rootView != null) {
                    MaterialToolbar toolbar = (MaterialToolbar) rootView.findViewById(R.id.podcasts_toolbar);
                    // The toolbar title goes back to Podcasts, and its navigation icon and click
                    // handler are removed.
                    if (toolbar != null) {
                        toolbar.setTitle("Podcasts");
                        toolbar.setNavigationIcon(null);
                        toolbar.setNavigationOnClickListener(null);
                    }
                }
                // The list refresh and loadPodcasts run last, after every state field has been
                // reset, so they see the defaults.
                fragment.refreshPodcastList(statusView, recyclerView);
                fragment.loadPodcasts();
                return;
            }
        }
    }

    public TagActionClickListener(PodcastsFragment fragment, MaterialAutoCompleteTextView genreView, MaterialAutoCompleteTextView sortView, TextView statusView, RecyclerView recyclerView) {
        this.type = 1;
        this.target = fragment;
        this.owner = genreView;
        this.item = sortView;
        this.widget = statusView;
        this.extra = recyclerView;
    }
}
