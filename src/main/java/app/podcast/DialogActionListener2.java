/*
 * Handles the positive choice of several dialogs: the int mode picks the action and the three
 * Object fields hold its inputs, whose types differ per mode. Mode 0 starts an update download and
 * registers a download-complete receiver unless one exists. Mode 1 renames a stored playlist.
 * Modes 2 and 4 add episodes to a chosen playlist or open a create dialog, and modes 3 and 5
 * create the named playlist and add the episodes. Modes 2 and 4 build the next listener in modes 3
 * and 5 and pass the episode list along, so the same episodes reach the new playlist.
 */
package app.podcast;

import android.content.Context;
import android.content.DialogInterface;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Build;
import android.text.Editable;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.ralbelix.bbcradioplayer.MainActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;
import com.ralbelix.bbcradioplayer.R;

public final class DialogActionListener2 implements DialogInterface.OnClickListener {

    public final Object payload;
    public final Object context;
    public final Object owner;
    /**
     * Selects the branch in onClick. Each mode casts context, owner and payload to different
     * types, so a mismatched constructor call fails with ClassCastException on click.
     */
    public final int mode;

    /**
     * Rename constructor: fixes mode 1 with the text field as owner, the activity as context and
     * the playlist as payload.
     */
    public DialogActionListener2(EditText editText, MainActivity mainActivity, Playlist playlist) {
        this.mode = 1;
        this.owner = editText;
        this.context = mainActivity;
        this.payload = playlist;
    }

    public DialogActionListener2(Object context, Object owner, Object payload, int mode) {
        this.mode = mode;
        this.context = context;
        this.owner = owner;
        this.payload = payload;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        PlaylistData renamed;
        switch (mode) {
            case 0:
                MainActivity mainActivity = (MainActivity) context;
                GitHubReleaseInfo gitHubReleaseInfo = (GitHubReleaseInfo) owner;
                SharedPreferences sharedPreferences = (SharedPreferences) payload;
                try {
                    mainActivity.updateDownloadId = DownloadRecorder.startUpdateDownload(mainActivity, gitHubReleaseInfo);
                    // The receiver is created and registered only while downloadReceiver is null,
                    // so repeated update clicks reuse one receiver instead of registering another.
                    if (mainActivity.downloadReceiver == null) {
                        MainActivityReceiver mainActivityReceiver = new MainActivityReceiver(mainActivity, 5);
                        mainActivity.downloadReceiver = mainActivityReceiver;
                        // The flag-taking registerReceiver overload is used from API 33 on, and
                        // older releases use the two-argument form.
                        if (Build.VERSION.SDK_INT >= 33) {
                            mainActivity.registerReceiver(mainActivityReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"), Context.RECEIVER_EXPORTED);
                        } else {
                            mainActivity.registerReceiver(mainActivityReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
                        }
                    }
                    sharedPreferences.edit().remove("last_declined_version").apply();
                    Toast.makeText(mainActivity, mainActivity.getString(R.string.update_download_started), 0).show();
                    return;
                } catch (Exception e) {
                    Toast.makeText(mainActivity, mainActivity.getString(R.string.update_failed), 0).show();
                    return;
                }
            case 1:
                EditText editText2 = (EditText) owner;
                MainActivity mainActivity2 = (MainActivity) context;
                Playlist playlist = (Playlist) payload;
                Editable text = editText2.getText();
                // A null Editable counts as empty, so it ends in the blank-name toast rather than
                // a crash.
                String newName = StringsKt.trim(text != null ? text.toString() : "").toString();
                if (StringsKt.isBlank(newName)) {
                    Toast.makeText(mainActivity2, "Playlist name required", 0).show();
                    return;
                } else {
                    // The playlist with id saved is never renamed; the list is just refreshed.
                    if (playlist.id.equals("saved")) {
                        mainActivity2.refreshPlaylists();
                        return;
                    }
                    String playlistId = playlist.id;
                    String trimmedName = StringsKt.trim(newName).toString();
                    if (trimmedName.length() != 0) {
                        List playlists = DownloadRecorder.loadPlaylists(mainActivity2);
                        int index = 0;
                        // Linear search for the playlist by id: for stored ids [a, b, c] and id b,
                        // index ends at 1. With no match it becomes -1 and nothing is written,
                        // though the list is still refreshed.
                        Iterator iterator = playlists.iterator();
                        while (true) {
                            if (!iterator.hasNext()) {
                                index = -1;
                                break;
                            }
                            if (Intrinsics.areEqual(((PlaylistData) iterator.next()).id, playlistId)) {
                                break;
                            }
                            index++;
                        }
                        if (index >= 0) {
                            PlaylistData playlistData = (PlaylistData) playlists.get(index);
                            // The copy carries the new name and the current time in milliseconds
                            // and replaces the entry at the same index, so list order is kept
                            // before the whole list is saved and listeners are told.
                            renamed = PlaylistData.copy$default(playlistData, trimmedName, System.currentTimeMillis(), null, 53);
                            playlists.set(index, renamed);
                            DownloadRecorder.savePlaylists(mainActivity2, playlists);
                            DownloadRecorder.notifyPlaylistsChanged(mainActivity2);
                        }
                    }
                    mainActivity2.refreshPlaylists();
                    return;
                }
            case 2:
                ArrayList arrayList = (ArrayList) context;
                PodcastDetailFragment podcastDetailFragment = (PodcastDetailFragment) owner;
                // The choice list has one entry past the playlists: with three playlists, which 0
                // to 2 adds to that playlist and which 3 opens the create-playlist dialog.
                if (which != arrayList.size()) {
                    podcastDetailFragment.addEpisodesToPlaylist(((Playlist) arrayList.get(which)).id, ((Playlist) arrayList.get(which)).name, (List) payload);
                    return;
                }
                TextView textView = new EditText(podcastDetailFragment.N());
                textView.setHint("Playlist name");
                textView.setSingleLine();
                // This is 24 dp of side padding in pixels, truncated, so at density 2.75 it is 66.
                int padding = (int) (24 * podcastDetailFragment.l().getDisplayMetrics().density);
                FrameLayout frameLayout = new FrameLayout(podcastDetailFragment.N());
                frameLayout.setPadding(padding, 0, padding, 0);
                frameLayout.addView(textView);
                C0.k_2 alertDialogBuilder = new C0.k_2(podcastDetailFragment.N());
                g.d_2 alertParams = (g.d_2) alertDialogBuilder.p;
                alertParams.d = "Create playlist";
                alertParams.p = frameLayout;
                alertDialogBuilder.k("Cancel", null);
                // The create button chains to mode 3 with the field as context, the fragment as
                // owner and the same episode list as payload.
                alertDialogBuilder.m("Create", new DialogActionListener2(textView, podcastDetailFragment, (List) payload, 3));
                alertDialogBuilder.n();
                return;
            case 3:
                EditText editText3 = (EditText) context;
                PodcastDetailFragment podcastDetailFragment2 = (PodcastDetailFragment) owner;
                Editable text2 = editText3.getText();
                String playlistName = StringsKt.trim(text2 != null ? text2.toString() : "").toString();
                // A blank name creates nothing; only a toast is shown.
                if (StringsKt.isBlank(playlistName)) {
                    Toast.makeText(podcastDetailFragment2.N(), "Playlist name required", 0).show();
                    return;
                }
                // The new playlist's id and name come from createPlaylist, so the episodes go into
                // the playlist just made.
                Playlist playlist2 = DownloadRecorder.createPlaylist(podcastDetailFragment2.N(), playlistName);
                podcastDetailFragment2.addEpisodesToPlaylist(playlist2.id, playlist2.name, (List) payload);
                return;
            case 4:
                ArrayList arrayList2 = (ArrayList) context;
                PodcastsFragment podcastsFragment = (PodcastsFragment) owner;
                // Same flow as mode 2 but for PodcastsFragment, chaining to the default branch
                // instead of mode 3.
                if (which != arrayList2.size()) {
                    podcastsFragment.addEpisodesToPlaylist(((Playlist) arrayList2.get(which)).id, ((Playlist) arrayList2.get(which)).name, (List) payload);
                    return;
                }
                TextView textView2 = new EditText(podcastsFragment.N());
                textView2.setHint("Playlist name");
                textView2.setSingleLine();
                int dialogPadding = (int) (24 * podcastsFragment.l().getDisplayMetrics().density);
                FrameLayout frameLayout2 = new FrameLayout(podcastsFragment.N());
                frameLayout2.setPadding(dialogPadding, 0, dialogPadding, 0);
                frameLayout2.addView(textView2);
                C0.k_2 alertDialogBuilder2 = new C0.k_2(podcastsFragment.N());
                g.d_2 alertParams2 = (g.d_2) alertDialogBuilder2.p;
                alertParams2.d = "Create playlist";
                alertParams2.p = frameLayout2;
                alertDialogBuilder2.k("Cancel", null);
                alertDialogBuilder2.m("Create", new DialogActionListener2(textView2, podcastsFragment, (List) payload, 5));
                alertDialogBuilder2.n();
                return;
            // Reached for mode 5 and for any mode value without its own case, so such values are
            // handled as a create-playlist click on a PodcastsFragment.
            default:
                EditText editText4 = (EditText) context;
                PodcastsFragment podcastsFragment2 = (PodcastsFragment) owner;
                Editable text3 = editText4.getText();
                String enteredName = StringsKt.trim(text3 != null ? text3.toString() : "").toString();
                if (StringsKt.isBlank(enteredName)) {
                    Toast.makeText(podcastsFragment2.N(), "Playlist name required", 0).show();
                    return;
                }
                Playlist playlist3 = DownloadRecorder.createPlaylist(podcastsFragment2.N(), enteredName);
                podcastsFragment2.addEpisodesToPlaylist(playlist3.id, playlist3.name, (List) payload);
                return;
        }
    }
}
