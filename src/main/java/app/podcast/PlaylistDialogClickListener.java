/*
 * Handles clicks in the two dialogs that put an episode into a playlist, with behaviour chosen by
 * mode. In mode 0, input is the list of playlists shown. A click on an existing playlist adds the
 * episode and reports the result in a snackbar. A click one past the last playlist opens a name
 * dialog whose confirm button gets a new mode-1 listener. In mode 1, input is that EditText, and a
 * non-blank trimmed name creates a playlist, adds the episode and reports it.
 */
package app.podcast;

import android.content.DialogInterface;
import android.text.Editable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.ralbelix.bbcradioplayer.NowPlayingActivity;
import com.ralbelix.bbcradioplayer.R;

import java.util.ArrayList;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlaylistDialogClickListener implements DialogInterface.OnClickListener {
    /**
     * 0 means the playlist picker; any other value means the name dialog.
     */
    public final int mode;
    /**
     * An ArrayList of Playlist in mode 0, an EditText otherwise.
     */
    public final Object input;
    public final NowPlayingActivity activity;
    public final Episode episode;
    public final String podcastTitle;

    public PlaylistDialogClickListener(Object input, NowPlayingActivity nowPlayingActivity, Episode episode, String podcastTitle, int mode) {
        this.mode = mode;
        this.input = input;
        this.activity = nowPlayingActivity;
        this.episode = episode;
        this.podcastTitle = podcastTitle;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        String enteredName = null;
        int mode = this.mode;
        Object input = this.input;
        // mode 0: playlist picked from the list, otherwise: name entered for a new playlist
        switch (mode) {
            case 0: {
                int initMarker = NowPlayingActivity.initMarker;

                ArrayList playlists = (ArrayList) input;
                NowPlayingActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Episode episode = this.episode;
                Intrinsics.checkNotNullParameter(episode, "$episode");
                String podcastTitle = this.podcastTitle;
                Intrinsics.checkNotNullParameter(podcastTitle, "$podcastTitle");
                // The entry after the playlists creates a new one: with three playlists at indexes
                // 0 to 2, which equal to 3 opens the name dialog.
                if (which == playlists.size()) {
                    TextView nameInput = new EditText(activity);
                    nameInput.setHint("Playlist name");
                    nameInput.setSingleLine();
                    C0.k_2 builder = new C0.k_2(activity);
                    g.d_2 params = (g.d_2) builder.p;
                    params.d = "Create playlist";
                    params.p = nameInput;
                    builder.k("Cancel", null);
                    // The new listener reuses this activity, episode and podcast title, and gets
                    // the EditText as its input so mode 1 can read the name.
                    builder.m("Create", new PlaylistDialogClickListener(nameInput, activity, episode, podcastTitle, 1));
                    builder.n();
                } else {
                    Playlist playlist = (Playlist) playlists.get(which);
                    // When addToPlaylist returns false the message starts "Already in "; when it
                    // returns true it starts "Added to ".
                    String message = k0.b_2.q(!DownloadRecorder.addToPlaylist(activity, playlist.id, episode, podcastTitle) ? "Already in " : "Added to ", playlist.name);
                    Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), message, -1);
                    // Anchoring to the bottom navigation view places the short snackbar above that
                    // view.
                    snackbar.setAnchorView(activity.findViewById(R.id.bottom_nav_view));
                    snackbar.show();
                }
                return;
            }
            default: {
                int initMarker = NowPlayingActivity.initMarker;

                EditText nameInput = (EditText) input;
                g.j_2 activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Episode episode = this.episode;
                Intrinsics.checkNotNullParameter(episode, "$episode");
                String podcastTitle = this.podcastTitle;
                Intrinsics.checkNotNullParameter(podcastTitle, "$podcastTitle");
                Editable text = nameInput.getText();
                if (text != null) {
                    enteredName = text.toString();
                }
                // A null text becomes an empty string, which then fails the blank check.
                if (enteredName == null) {
                    enteredName = "";
                }
                // Surrounding whitespace is dropped, so "  Road trip " becomes "Road trip" and "
                // " is rejected.
                String trimmedName = StringsKt.trim(enteredName).toString();
                if (StringsKt.isBlank(trimmedName)) {
                    Toast.makeText(activity, "Playlist name required", 0).show();
                } else {
                    Playlist playlist = DownloadRecorder.createPlaylist(activity, trimmedName);
                    // Here the snackbar always says "Added to", whatever addToPlaylist returns.
                    DownloadRecorder.addToPlaylist(activity, playlist.id, episode, podcastTitle);
                    Snackbar snackbar = Snackbar.make(activity.findViewById(android.R.id.content), "Added to " + playlist.name, -1);
                    snackbar.setAnchorView(activity.findViewById(R.id.bottom_nav_view));
                    snackbar.show();
                }
            }
        }
    }
}
