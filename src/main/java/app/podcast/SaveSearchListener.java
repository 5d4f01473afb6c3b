/*
 * Positive-button handler for the saved-search dialogs, in two modes. Built with a fragment, it
 * creates a new SavedSearch from the typed fields, the fragment's filter and sort order, and the
 * last results, then stores it and shows a toast. Built by the second constructor, it keeps the
 * SavedSearch being edited and its activity instead. In that mode onClick only applies the edited
 * fields to that search.
 */
package app.podcast;

import android.content.DialogInterface;
import android.widget.Toast;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SaveSearchListener implements DialogInterface.OnClickListener {
    public final TextInputEditText titleInput;
    public final TextInputEditText descriptionInput;
    public final PodcastsFragment fragment;

    public SaveSearchListener(TextInputEditText titleInput, TextInputEditText descriptionInput, PodcastsFragment fragment, SwitchMaterial switchView, long timestamp, String defaultName) {
        this.titleInput = titleInput;
        this.descriptionInput = descriptionInput;
        this.fragment = fragment;
        this.switchView = switchView;
        this.timestamp = timestamp;
        this.defaultName = defaultName;
    }

    public final SwitchMaterial switchView;
    public final long timestamp;
    public final String defaultName;

    @Override
    public final void onClick(DialogInterface di, int i) {
        // The edit-mode constructor leaves fragment null, so this check must come before anything
        // in the create path reads it.
        if (editedSearch != null) { saveEdited(); return; }
        CharSequence trimmed;
        TextInputEditText titleInputRef = this.titleInput;
        TextInputEditText descInput = this.descriptionInput;
        PodcastsFragment frag = this.fragment;
        SwitchMaterial notifSwitch = this.switchView;
        long ts = this.timestamp;
        String defaultTitle = this.defaultName;
        Set set = PodcastsFragment.DEFAULT_GENRES;
        Intrinsics.checkNotNullParameter(frag, "this$0");
        // A null field or one trimmed to blank falls back to defaultName: a title of "   " is
        // saved as defaultTitle.
        String typed = (titleInputRef.getText() == null || (trimmed = StringsKt.trim(titleInputRef.getText().toString())) == null) ? null : trimmed.toString();
        String searchTitle = typed == null ? "" : typed;
        if (StringsKt.isBlank(searchTitle)) {
            searchTitle = defaultTitle;
        }
        String typed2 = (descInput.getText() == null || (trimmed = StringsKt.trim(descInput.getText().toString())) == null) ? null : trimmed.toString();
        String desc = typed2 == null ? "" : typed2;
        // The second field is saved as the query; if it is blank, defaultTitle is used instead.
        String searchQueryToSave = StringsKt.isBlank(desc) ? defaultTitle : desc;
        PodcastListViewModel viewModel = frag.viewModel;
        if (viewModel == null) {
            Intrinsics.throwUninitializedPropertyAccessException("viewModel");
            throw null;
        }
        // Without a previous request, the search is saved with no episode ids.
        SearchResultsState result = viewModel.lastRequest;
        List episodeIds;
        if (result != null) {
            Iterable resultEpisodes = result.episodeMatches;
            ArrayList ids = new ArrayList(CollectionsKt.collectionSizeOrDefault(resultEpisodes, 10));
            Iterator it = resultEpisodes.iterator();
            while (it.hasNext()) {
                ids.add(((Episode) ((kotlin.Pair) it.next()).getFirst()).id);
            }
            // Ids are de-duplicated in first-seen order and capped at 50: 70 matches with 5
            // repeats give 65 ids, of which the first 50 are kept.
            episodeIds = CollectionsKt.take(CollectionsKt.distinct(ids), 50);
        } else {
            episodeIds = EmptyList.INSTANCE;
        }
        // Each new saved search gets a random UUID string as its id, so saving the same query
        // twice makes two entries.
        String uuid = UUID.randomUUID().toString();
        Intrinsics.checkNotNullExpressionValue(uuid, "toString(...)");
        PodcastFilter filter = frag.filter;
        // The genres are copied into a list; the current time and the constructor's timestamp are
        // passed as the last two values.
        SavedSearch savedSearch = new SavedSearch(
                uuid,
                searchTitle,
                searchQueryToSave,
                CollectionsKt.toList(filter.genres),
                filter.minDuration,
                filter.maxDuration,
                frag.sortOrder,
                notifSwitch.isChecked(),
                episodeIds,
                System.currentTimeMillis(),
                ts
        );
        DownloadRecorder.saveSearch(frag.N(), savedSearch);
        // Toast duration 0 is the short length.
        Toast.makeText(frag.N(), "Search saved", 0).show();
    }

    // Kind 0 saves the main screen's "Edit Saved Search" dialog
    // (a blank field keeps the search's old value) and redraws the saved searches.
    public com.ralbelix.bbcradioplayer.MainActivity activity;
    /**
     * Non-null only in edit mode, where its name, query and lastMatchEpoch seed the fields used by
     * the shared constructor.
     */
    public SavedSearch editedSearch;

    public SaveSearchListener(TextInputEditText titleInput, TextInputEditText queryInput, com.ralbelix.bbcradioplayer.MainActivity activity, SavedSearch search, SwitchMaterial switchView, int kind) {
        // The fragment is null and the search's own name becomes defaultName.
        this(titleInput, queryInput, (PodcastsFragment) null, switchView, search.lastMatchEpoch, search.name);
        this.activity = activity;
        this.editedSearch = search;
    }

    private void saveEdited() {
        // A null field counts as "", so a cleared field keeps the search's stored value.
        String title = titleInput.getText() == null ? "" : StringsKt.trim(titleInput.getText().toString()).toString();
        String query = descriptionInput.getText() == null ? "" : StringsKt.trim(descriptionInput.getText().toString()).toString();
        SavedSearch search = editedSearch;
        DownloadRecorder.saveSearch(activity, SavedSearch.copy$default(search, StringsKt.isBlank(title) ? search.name : title,
                StringsKt.isBlank(query) ? search.query : query, switchView.isChecked(), null, 0L, 256 | 1024));
        activity.refreshSavedSearches();
    }
}
