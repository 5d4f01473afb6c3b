/*
 * Implements one-argument callbacks on a MainActivity as a Kotlin Lambda of arity one, with the
 * constructor's index choosing what each one does. The actions are opening a podcast's detail
 * page, playing a station, reacting to playback and station updates, offering music-service
 * searches for a song, selecting a tag or playlist, and showing dialogs or a snackbar to open,
 * edit, delete or rename saved searches and playlists. Each branch casts the single argument to
 * the type it expects, so a callback must only be handed values of that type. Every branch returns
 * Unit.INSTANCE.
 */
package app.podcast;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;

import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.switchmaterial.SwitchMaterial;
import com.google.android.material.textfield.TextInputEditText;
import com.ralbelix.bbcradioplayer.MainActivity;
import kotlin.Unit;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Lambda;
import com.ralbelix.bbcradioplayer.R;

/** Callbacks that act on MainActivity; the index selects the action. */
public final class MainActivityAction extends Lambda implements E4.l_2 {
    public final MainActivity activity;
    public final int index;
    /**
     * super(1) declares the lambda's arity as one, which matches the single-parameter b method.
     */
    public MainActivityAction(MainActivity activity, int index) {
        super(1); this.index = index; this.activity = activity; }
    @Override
    public final Object b(Object p) {
        MainActivity mainActivity = activity;
        switch (index) {
        // The default branch and cases 11 and 12 do identical work. Each shows the fragment
        // container, hides the static content, marks the podcasts section as having a detail page
        // open, and adds a PodcastDetailFragment whose arguments carry the podcast and a
        // back_context of "favorites".
        default: {
            // Opens the podcast detail page
            Podcast podcast = (Podcast) p;
            X2.M3_2 host2 = mainActivity.l();
            if (host2 != null) host2.u();
            View container2 = mainActivity.fragmentContainer;
            // View visibility 0 is VISIBLE and 8 is GONE, so the fragment container takes the
            // place of the static content on screen.
            container2.setVisibility(0);
            View staticContent2 = mainActivity.staticContentContainer;
            staticContent2.setVisibility(8);
            mainActivity.currentSection = "podcasts";
            mainActivity.podcastDetailOpen = true;
            mainActivity.onSectionChanged();
            // The flag is raised only around the setSelectedItemId call and lowered right after
            // it. Because any exception from that call is swallowed, the flag is still reset and
            // the toolbar and navigation updates still run.
            mainActivity.suppressNavigationListener = true;
            try {
                com.google.android.material.navigation.NavigationBarView bnv2 = mainActivity.bottomNavigation;
                bnv2.setSelectedItemId(R.id.nav_podcasts);
            } catch (Exception e) {}
            mainActivity.suppressNavigationListener = false;
            mainActivity.updateToolbar();
            mainActivity.updateNavigationUi();
            androidx.fragment.app.q_2 fragment2 = new PodcastDetailFragment();
            Bundle args2 = new Bundle();
            args2.putParcelable("podcast", podcast);
            args2.putString("back_context", "favorites");
            fragment2.R(args2);
            androidx.fragment.app.FragmentManager fm2 = mainActivity.getSupportFragmentManager();
            androidx.fragment.app.a_2 t2 = new androidx.fragment.app.a_2(fm2);
            t2.j(fragment2, null);
            t2.c(null);
            t2.e(false);
            return Unit.INSTANCE;
        }
        // Same steps as the default branch, including the same "favorites" back context.
        case 11: {
            Podcast p2 = (Podcast) p;
            X2.M3_2 host = mainActivity.l();
            if (host != null) host.u();
            View c = mainActivity.fragmentContainer;
            c.setVisibility(0);
            View staticContent = mainActivity.staticContentContainer;
            staticContent.setVisibility(8);
            mainActivity.currentSection = "podcasts";
            mainActivity.podcastDetailOpen = true;
            mainActivity.onSectionChanged();
            mainActivity.suppressNavigationListener = true;
            try {
                com.google.android.material.navigation.NavigationBarView bnv = mainActivity.bottomNavigation;
                bnv.setSelectedItemId(R.id.nav_podcasts);
            } catch (Exception e) {}
            mainActivity.suppressNavigationListener = false;
            mainActivity.updateToolbar();
            mainActivity.updateNavigationUi();
            androidx.fragment.app.q_2 fragment = new PodcastDetailFragment();
            Bundle args = new Bundle(); args.putParcelable("podcast", p2); args.putString("back_context", "favorites");
            fragment.R(args);
            androidx.fragment.app.FragmentManager fm = mainActivity.getSupportFragmentManager();
            androidx.fragment.app.a_2 t = new androidx.fragment.app.a_2(fm);
            t.j(fragment, null); t.c(null); t.e(false);
            return Unit.INSTANCE;
        }
        case 10: {
            mainActivity.onStationsUpdated();
            return Unit.INSTANCE;
        }
        case 9: {
            // Cases 7 and 9 both treat the argument as a station id string and pass it to
            // playStation unchanged.
            String id = (String) p;
            mainActivity.playStation(id);
            return Unit.INSTANCE;
        }
        case 8: {
            PlaybackState meta = (PlaybackState) p;
            // runOnUiThread runs the task at once when the caller is already on the main thread
            // and otherwise posts it there. Either way, the task reaches the UI thread whichever
            // thread delivers the playback state.
            mainActivity.runOnUiThread(new D0.BackupRestoreTask(15, mainActivity, meta));
            return Unit.INSTANCE;
        }
        case 7: {
            String stationId = (String) p;
            mainActivity.playStation(stationId);
            return Unit.INSTANCE;
        }
        case 13: {
            Song song = (Song) p;
            String rawArtist = song.artist;
            String rawTitle = song.track;
            // Artist and track are each skipped when blank, and a single space is added only when
            // both are present.
            StringBuilder titleArtistBuilder = new StringBuilder();
            if (!StringsKt.isBlank(rawArtist)) { titleArtistBuilder.append(rawArtist); }
            if (!StringsKt.isBlank(rawArtist) && !StringsKt.isBlank(rawTitle)) { titleArtistBuilder.append(" "); }
            if (!StringsKt.isBlank(rawTitle)) { titleArtistBuilder.append(rawTitle); }
            // For artist "Artist A" and track "Song B", the query is "Artist A Song B" and
            // Uri.encode turns it into "Artist%20A%20Song%20B". When only the track is non-blank,
            // the query is just the track.
            String combinedQuery = StringsKt.trim(titleArtistBuilder.toString()).toString();
            // When both fields are blank there is nothing to search for, so no dialog is shown.
            if (StringsKt.isBlank(combinedQuery)) return Unit.INSTANCE;
            String encodedQuery = Uri.encode(combinedQuery);
            // The display text uses the opposite order, track first, joined by " · ". The example
            // above gives "Song B · Artist A" and a dialog title of "Listen to: Song B · Artist
            // A".
            StringBuilder displayParts = new StringBuilder();
            if (!StringsKt.isBlank(rawTitle)) { displayParts.append(rawTitle); }
            if (!StringsKt.isBlank(rawTitle) && !StringsKt.isBlank(rawArtist)) { displayParts.append(" · "); }
            if (!StringsKt.isBlank(rawArtist)) { displayParts.append(rawArtist); }
            String titleBlock = displayParts.toString();
            // Each of the five options holds a service name, a 128-pixel favicon URL and a search
            // link built from the encoded query.
            List<ShareOption> platforms = CollectionsKt.listOf(new ShareOption[]{
                new ShareOption("Spotify", "https://www.google.com/s2/favicons?domain=open.spotify.com&sz=128", k0.b_2.q("https://open.spotify.com/search/", encodedQuery)),
                new ShareOption("YouTube Music", "https://www.google.com/s2/favicons?domain=music.youtube.com&sz=128", k0.b_2.q("https://music.youtube.com/search?q=", encodedQuery)),
                new ShareOption("Amazon Music", "https://www.google.com/s2/favicons?domain=music.amazon.co.uk&sz=128", k0.b_2.q("https://music.amazon.co.uk/search/", encodedQuery)),
                new ShareOption("Apple Music", "https://www.google.com/s2/favicons?domain=music.apple.com&sz=128", k0.b_2.q("https://music.apple.com/gb/search?term=", encodedQuery)),
                new ShareOption("Deezer", "https://www.google.com/s2/favicons?domain=deezer.com&sz=128", k0.b_2.q("https://www.deezer.com/search/", encodedQuery))
            });
            ShareOptionAdapter shareAdapter = new ShareOptionAdapter(mainActivity, platforms);
            C0.k_2 shareDialog = new C0.k_2(mainActivity);
            String shareTitle = "Listen to: ".concat(titleBlock);
            g.d_2 shareParams = (g.d_2) shareDialog.p;
            shareParams.d = shareTitle;
            // The same platforms list backs both the adapter and the click listener, so the
            // entries the dialog shows and the entries the listener receives are in the same
            // order.
            DialogActionListener shareListener = new DialogActionListener(mainActivity, platforms, 3);
            shareParams.n = shareAdapter;
            shareParams.o = shareListener;
            shareDialog.k("Close", null);
            shareDialog.n();
            return Unit.INSTANCE;
        }
        case 12: {
            Podcast podcast = (Podcast) p;
            X2.M3_2 host = mainActivity.l();
            if (host != null) host.u();
            View container = mainActivity.fragmentContainer;
            container.setVisibility(0);
            View staticContent = mainActivity.staticContentContainer;
            staticContent.setVisibility(8);
            mainActivity.currentSection = "podcasts";
            mainActivity.podcastDetailOpen = true;
            mainActivity.onSectionChanged();
            mainActivity.suppressNavigationListener = true;
            try {
                com.google.android.material.navigation.NavigationBarView bnv = mainActivity.bottomNavigation;
                bnv.setSelectedItemId(R.id.nav_podcasts);
            } catch (Exception e) {}
            mainActivity.suppressNavigationListener = false;
            mainActivity.updateToolbar();
            mainActivity.updateNavigationUi();
            androidx.fragment.app.q_2 fragment = new PodcastDetailFragment();
            Bundle args = new Bundle();
            args.putParcelable("podcast", podcast);
            args.putString("back_context", "favorites");
            fragment.R(args);
            androidx.fragment.app.FragmentManager fm = mainActivity.getSupportFragmentManager();
            androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fm);
            transaction.j(fragment, null);
            transaction.c(null);
            transaction.e(false);
            return Unit.INSTANCE;
        }
        case 6: {
            SavedSearch search = (SavedSearch) p;
            // Duration 0 is Snackbar.LENGTH_LONG. Showing the snackbar deletes nothing; only
            // tapping the Delete action hands the search to MultiRowClickListener.
            Snackbar snackbar = Snackbar.make(mainActivity.findViewById(android.R.id.content), "Delete saved search?", 0);
            snackbar.setAction("Delete", new MultiRowClickListener(5, mainActivity, search));
            // Anchoring to the mini_player view places the snackbar above that view rather than
            // over it.
            snackbar.setAnchorView(mainActivity.findViewById(R.id.mini_player));
            snackbar.show();
            return Unit.INSTANCE;
        }
        case 5: {
            SavedSearch search2 = (SavedSearch) p;
            MainActivity context = mainActivity;
            View dialogView = context.getLayoutInflater().inflate(R.layout.dialog_edit_saved_search, null);
            TextInputEditText titleInput = (TextInputEditText) dialogView.findViewById(R.id.saved_search_title_input);
            TextInputEditText queryInput = (TextInputEditText) dialogView.findViewById(R.id.saved_search_query_input);
            View clearQueryButton = dialogView.findViewById(R.id.saved_search_clear_query);
            SwitchMaterial globalSwitch = (SwitchMaterial) dialogView.findViewById(R.id.saved_search_notifications);
            String originalTitle = search2.name;
            String originalQuery = search2.query;
            // Each field is filled from the saved search and its cursor is placed at the end of
            // the text, so typing appends rather than inserting at the start.
            titleInput.setText(originalTitle);
            titleInput.setSelection(originalTitle.length());
            queryInput.setText(originalQuery);
            queryInput.setSelection(originalQuery.length());
            globalSwitch.setChecked(search2.notificationsEnabled);
            clearQueryButton.setOnClickListener(new ActionClickListener3(context, 16));
            C0.k_2 dialogBuilder = new C0.k_2(context);
            g.d_2 dialogParams = (g.d_2) dialogBuilder.p;
            dialogParams.d = "Edit Saved Search";
            dialogParams.p = dialogView;
            // The Save listener receives both inputs, the switch and the original search, so it
            // reads the edited values only when Save is pressed. The dialog code itself never
            // changes the search.
            dialogBuilder.m("Save",
                    new SaveSearchListener(titleInput, queryInput, context, search2, globalSwitch, 0));
            dialogBuilder.k("Cancel", null);
            dialogBuilder.n();
            return Unit.INSTANCE;
        }
        case 4: {
            SavedSearch search = (SavedSearch) p;
            mainActivity.openSavedSearch(search);
            return Unit.INSTANCE;
        }
        case 3: {
            Playlist delPlaylist = (Playlist) p;
            MainActivity context = mainActivity;
            C0.k_2 dialogBuilder = new C0.k_2(context);
            g.d_2 dialogParams = (g.d_2) dialogBuilder.p;
            dialogParams.d = "Delete playlist";
            // The message is built from "Delete ", the playlist name and "?". The playlist is
            // passed on only through the Delete button's DialogActionListener, in mode 2.
            dialogParams.f = app.work.Logger.appendAndBuild(new StringBuilder("Delete "), delPlaylist.name, "?");
            dialogBuilder.k("Cancel", null);
            dialogBuilder.m("Delete", new DialogActionListener(context, delPlaylist, 2));
            dialogBuilder.n();
            return Unit.INSTANCE;
        }
        case 2: {
            Playlist renamePlaylist = (Playlist) p;
            MainActivity contextActivity = mainActivity;
            EditText nameInput = new EditText(contextActivity);
            nameInput.setText(renamePlaylist.name);
            // getText() is null-checked before its length is taken, falling back to 0, so the
            // cursor lands at the end of the prefilled name.
            int textLength = (nameInput.getText() != null ? nameInput.getText().length() : 0);
            nameInput.setSelection(textLength);
            // setSingleLine keeps the entered name on one line.
            nameInput.setSingleLine();
            FrameLayout container2 = contextActivity.wrapDialogView(nameInput);
            C0.k_2 dialogBuilder = new C0.k_2(contextActivity);
            g.d_2 dialogParams = (g.d_2) dialogBuilder.p;
            dialogParams.d = "Rename playlist";
            dialogParams.p = container2;
            dialogBuilder.k("Cancel", null);
            // The Save listener is given the EditText itself rather than its current text, so it
            // sees whatever name has been typed by the time Save is pressed.
            dialogBuilder.m("Save", new DialogActionListener2(nameInput, contextActivity, renamePlaylist));
            dialogBuilder.n();
            return Unit.INSTANCE;
        }
        case 1: {
            Playlist playlist = (Playlist) p;
            // showSelectedPlaylist takes no argument, so storing the id here is the only way this
            // branch passes the chosen playlist along.
            mainActivity.playlistId = playlist.id;
            mainActivity.showSelectedPlaylist();
            return Unit.INSTANCE;
        }
        case 0: {
            String tag = (String) p;
            // The tag is stored on the activity and then given to the object returned by l(),
            // through s and then o. l() is called again before the second call and each result is
            // null-checked, so a null result skips only that step, and showTag still runs.
            mainActivity.selectedTag = tag;
            X2.M3_2 host = mainActivity.l();
            if (host != null) host.s(tag);
            X2.M3_2 host2 = mainActivity.l();
            if (host2 != null) host2.o(true);
            mainActivity.showTag(tag);
            return Unit.INSTANCE;
        }
        }
    }
}
