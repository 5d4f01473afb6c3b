/*
 * Handles several buttons of the podcasts screen with one listener class, choosing the action from
 * the kind given at construction. Kind 0 opens a Save Search dialog for the current query, 1
 * offers to add the selected items to a playlist, 2 shows help on search operators, 4 triggers a
 * back press, and 3 or any other value shuffles. Each case reads or changes state on the
 * PodcastsFragment it holds. The save dialog wires its help view to a kind 2 instance, and its
 * Save button receives the newest publication time among the last search's episode matches.
 */
package app.podcast;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.ralbelix.bbcradioplayer.R;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

import app.search.EpisodeDatabase;
import app.work.Logger;
import builder.DialogBuilder;
import collections.CollectionUtils;
import collections.ListUtils;
import dialog.DialogParams;
import kotlin.jvm.internal.Intrinsics;
import text.StringFormat;
import text.StringUtils;

public final class PodcastsClickListener implements View.OnClickListener {
    public final PodcastsFragment fragment;
    /**
     * Chooses the branch in onClick; any value not listed as a case falls to the default shuffle.
     */
    public final int kind;

    public PodcastsClickListener(PodcastsFragment podcastsFragment, int i) {
        this.kind = i;
        this.fragment = podcastsFragment;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        long j;
        LayoutInflater inflater;
        switch (this.kind) {
            case 0:
                Set set3 = PodcastsFragment.SHARED_SET;
                PodcastsFragment fragment3 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment3, "this$0");
                PodcastListViewModel podcastListViewModel = fragment3.viewModel;
                if (podcastListViewModel == null) {
                    Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                    throw null;
                }
                // The view model's query wins and the fragment's currentQuery is the fallback. If
                // both are null, checkNotNull throws.
                String string = (String) podcastListViewModel.searchQuery.getValue();
                if (string == null) {
                    string = fragment3.currentQuery;
                }
                Intrinsics.checkNotNull(string);
                // Surrounding whitespace is trimmed; a blank result means no dialog opens.
                String string2 = StringFormat.trim(string).toString();
                if (!StringUtils.isBlank(string2)) {
                    LayoutInflater cachedInflater = fragment3.getLayoutInflater();
                    // Uses the fragment's inflater and asks for a new one only when none is
                    // returned.
                    if (cachedInflater != null) {
                        inflater = cachedInflater;
                    } else {
                        inflater = fragment3.getLayoutInflater(null);
                    }
                    View viewInflate = inflater.inflate(R.layout.dialog_save_alert, null);
                    TextInputEditText textInputEditText = (TextInputEditText) viewInflate.findViewById(R.id.save_alert_title);
                    TextInputEditText textInputEditText2 = (TextInputEditText) viewInflate.findViewById(R.id.save_alert_description);
                    View viewFindViewById = viewInflate.findViewById(R.id.save_alert_help);
                    SwitchMaterial switchMaterial = (SwitchMaterial) viewInflate.findViewById(R.id.save_alert_notify_toggle);
                    // Title and description both start as the query, with the cursor placed after
                    // its last character.
                    textInputEditText.setText(string2);
                    textInputEditText.setSelection(string2.length());
                    textInputEditText2.setText(string2);
                    textInputEditText2.setSelection(string2.length());
                    // The help view reuses this class with kind 2, which opens the operators
                    // dialog on top of this one.
                    viewFindViewById.setOnClickListener(new PodcastsClickListener(fragment3, 2));
                    PodcastListViewModel podcastListViewModel2 = fragment3.viewModel;
                    if (podcastListViewModel2 == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("viewModel");
                        throw null;
                    }
                    SearchResultsState searchResultsState = podcastListViewModel2.lastRequest;
                    if (searchResultsState != null) {
                        // Newest publication time among the current episode matches
                        Iterable it = searchResultsState.episodeMatches;
                        ArrayList arrayList = new ArrayList(CollectionUtils.collectionSizeOrDefault(it));
                        for (kotlin.Pair searchHit : (Iterable<kotlin.Pair>) it) {
                            SortKeys dateParser = SortKeys.INSTANCE;
                            String pubDate = ((Episode) searchHit.getFirst()).pubDate;
                            arrayList.add(Long.valueOf(SortKeys.parsePubDate(pubDate)));
                        }
                        // Keeps a running maximum. Parsed times 100, 300 and 200 hold 100, then
                        // 300, and end at 300. An empty list leaves comparable null.
                        Iterator it2 = arrayList.iterator();
                        Comparable comparable;
                        if (it2.hasNext()) {
                            comparable = (Comparable) it2.next();
                            while (it2.hasNext()) {
                                Comparable comparable2 = (Comparable) it2.next();
                                if (comparable.compareTo(comparable2) < 0) {
                                    comparable = comparable2;
                                }
                            }
                        } else {
                            comparable = null;
                        }
                        Long l = (Long) comparable;
                        // No match, or no last request in the else branch, gives a newest time of
                        // 0.
                        j = l != null ? l.longValue() : 0L;
                    } else {
                        j = 0;
                    }
                    // Save passes both text fields, the notify switch, the newest time and the
                    // trimmed query to SaveSearchListener; Cancel has no listener.
                    DialogBuilder builder = new DialogBuilder(fragment3.requireContext());
                    DialogParams params = (DialogParams) builder.params;
                    params.title = "Save Search";
                    params.view = viewInflate;
                    builder.setPositiveButton("Save", new SaveSearchListener(textInputEditText, textInputEditText2, fragment3, switchMaterial, j, string2));
                    builder.setNegativeButton("Cancel", null);
                    builder.create().show();
                }
                break;
            case 1:
                Set set4 = PodcastsFragment.SHARED_SET;
                PodcastsFragment fragment4 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment4, "this$0");
                // Takes a snapshot of the selected items at click time; with nothing selected, no
                // dialog is shown.
                Collection collection = fragment4.selectedItems.values();
                Intrinsics.checkNotNullExpressionValue(collection, "<get-values>(...)");
                List list = ListUtils.toList((Iterable) collection);
                if (!list.isEmpty()) {
                    Context context = fragment4.requireContext();
                    ArrayList playlists = DownloadRecorder.getPlaylistSummaries(context);
                    ArrayList playlistNames = new ArrayList<>(CollectionUtils.collectionSizeOrDefault(playlists));
                    for (Playlist playlist : (ArrayList<Playlist>) playlists) {
                        playlistNames.add(playlist.name);
                    }
                    // The create option is appended last, so its index equals the number of
                    // playlists. With playlists A and B, the items are A, B and Create new
                    // playlist, at positions 0, 1 and 2.
                    ArrayList items = ListUtils.plus(playlistNames, "Create new playlist");
                    DialogBuilder builder2 = new DialogBuilder(context);
                    DialogParams params2 = (DialogParams) builder2.params;
                    params2.title = "Add to playlist";
                    CharSequence[] sequences = (CharSequence[]) items.toArray(new String[0]);
                    // The choice listener gets the playlist objects and the selection snapshot,
                    // not the names shown in the list.
                    DialogActionListener2 choiceListener = new DialogActionListener2(playlists, fragment4, list, 4);
                    params2.items = sequences;
                    params2.itemClickListener = choiceListener;
                    builder2.setNegativeButton("Cancel", null);
                    builder2.show();
                }
                break;
            case 2:
                Set set = PodcastsFragment.SHARED_SET;
                PodcastsFragment fragment = this.fragment;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                DialogBuilder builder3 = new DialogBuilder(fragment.requireContext());
                DialogParams params3 = (DialogParams) builder3.params;
                params3.title = "Search operators";
                params3.message = "Operators:\n- AND: both terms must appear\n- OR: either term can appear\n- Minus (-): exclude a term\n- NEAR/x: terms within x words (e.g. NEAR/10)\n- \"phrase\": exact phrase match\n- *: prefix wildcard (e.g. child*)\n\nExamples:\nclimate AND politics\nsports OR news\nclimate -politics\nclimate NEAR/5 change\n\"bbc news\"\nchild*";
                builder3.setPositiveButton("OK", null);
                builder3.show();
                break;
            case 3:
                Set set2 = PodcastsFragment.SHARED_SET;
                PodcastsFragment fragment2 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment2, "this$0");
                // Shuffle errors are caught and logged so that a failure does not escape the click
                // handler.
                try {
                    fragment2.shuffle();
                } catch (Exception e) {
                    Logger.logFailure("Shuffle failed: ", e.getMessage(), "PodcastsFragment");
                }
                break;
            case 4:
                goBack(this.fragment, view);
                break;
            // Any kind outside 0 to 4 also shuffles; it differs from case 3 only in the logged
            // message.
            default:
                Set set5 = PodcastsFragment.SHARED_SET;
                PodcastsFragment fragment5 = this.fragment;
                Intrinsics.checkNotNullParameter(fragment5, "this$0");
                try {
                    fragment5.shuffle();
                } catch (Exception e) {
                    Logger.logFailure("Shuffle button failed: ", e.getMessage(), "PodcastsFragment");
                }
                break;
        }
    }

    private static final void goBack(PodcastsFragment podcastsFragment, View view) {
        Set set = PodcastsFragment.SHARED_SET;
        Intrinsics.checkNotNullParameter(podcastsFragment, "this$0");
        // Goes through the activity's OnBackPressedDispatcher, so registered back callbacks get
        // the event before default back handling.
        podcastsFragment.requireActivity().getOnBackPressedDispatcher().onBackPressed();
    }
}
