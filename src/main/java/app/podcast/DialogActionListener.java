/*
 * Runs one of six dialog actions, chosen by mode, using two untyped slots that each mode casts to
 * the objects it needs. Each mode must be paired with matching objects in first and second,
 * because a mismatch fails with a ClassCastException at click time. Modes 0, 2 and 3 expect the
 * MainActivity in second, which is where the second constructor puts it.
 */
package app.podcast;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.text.Editable;
import android.widget.EditText;
import android.widget.Toast;

import com.google.android.material.snackbar.Snackbar;
import com.ralbelix.bbcradioplayer.MainActivity;
import com.ralbelix.bbcradioplayer.R;
import com.ralbelix.bbcradioplayer.SettingsDetailActivity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import receiver.DownloadCompleteReceiver;

/**
 * Positive-button handlers of several dialogs; the mode picks which dialog's action runs.
 */
public final class DialogActionListener implements DialogInterface.OnClickListener {

    /**
     * Mode-specific payload: the EditText, prefs, playlist, share options, download list or
     * settings activity.
     */
    public final Object first;

    /**
     * Mode-specific partner object: the MainActivity, release info or detail fragment.
     */
    public final Object second;

    public final int mode;

    /**
     * Stores obj in first and obj2 in second exactly as given.
     */
    public DialogActionListener(int i, Object obj, Object obj2) {
        this.mode = i;
        this.first = obj;
        this.second = obj2;
    }

    /**
     * Puts the activity into second and the payload into first, the slots that modes 0, 2 and 3
     * read.
     */
    public DialogActionListener(MainActivity mainActivity, Object obj, int i) {
        this.mode = i;
        this.second = mainActivity;
        this.first = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (this.mode) {
            case 0: {
                MainActivity activity = (MainActivity) this.second;
                EditText input = (EditText) this.first;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                Editable text = input.getText();
                // A null Editable yields null, which is then treated as empty, so missing text
                // ends in the blank-name toast.
                String name = text != null ? text.toString() : null;
                String trim = StringsKt.trim(name == null ? "" : name).toString();
                if (StringsKt.isBlank(trim)) {
                    Toast.makeText(activity, "Playlist name required", 0).show();
                    return;
                }
                // The new playlist's id becomes the current one before the refresh, so the refresh
                // runs with it selected.
                activity.playlistId = DownloadRecorder.createPlaylist(activity, trim).id;
                activity.refreshPlaylistView();
                return;
            }
            case 1: {
                SharedPreferences prefs = (SharedPreferences) this.first;
                GitHubReleaseInfo releaseInfo = (GitHubReleaseInfo) this.second;
                Intrinsics.checkNotNullParameter(prefs, "$prefs");
                Intrinsics.checkNotNullParameter(releaseInfo, "$releaseInfo");
                // apply() writes asynchronously, and only the version string of the release is
                // kept.
                prefs.edit().putString("last_declined_version", releaseInfo.version).apply();
                return;
            }
            case 2: {
                MainActivity activity2 = (MainActivity) this.second;
                Playlist playlist = (Playlist) this.first;
                Intrinsics.checkNotNullParameter(activity2, "this$0");
                Intrinsics.checkNotNullParameter(playlist, "$playlist");
                String str = playlist.id;
                // Downloads of every episode in the playlist are deleted first, including when the
                // playlist is saved.
                Iterator it = DownloadRecorder.getPlaylistEpisodes(activity2, str).iterator();
                while (it.hasNext()) {
                    DownloadRecorder.deleteDownload(activity2, ((EpisodeEntry) it.next()).id, false);
                }
                // The built-in "saved" playlist is never removed
                if (!str.equals("saved")) {
                    ArrayList loadPlaylists = DownloadRecorder.loadPlaylists(activity2);
                    // removeAll returns true only if at least one entry was removed, so the list
                    // is saved and refreshed only after a real change.
                    if (CollectionsKt.removeAll(loadPlaylists, new PlaylistIdPredicate(str, 2))) {
                        DownloadRecorder.savePlaylists(activity2, loadPlaylists);
                        DownloadRecorder.refreshPlaylists(activity2);
                    }
                }
                // Clears the current playlist when it is the one just handled, even for saved,
                // whose entry remains.
                if (Intrinsics.areEqual(activity2.playlistId, str)) {
                    activity2.playlistId = null;
                }
                activity2.refreshPlaylistView();
                return;
            }
            case 3: {
                Context activity3 = (MainActivity) this.second;
                List list = (List) this.first;
                Intrinsics.checkNotNullParameter(activity3, "this$0");
                Intrinsics.checkNotNullParameter(list, "$services");
                try {
                    // i is the index of the tapped item and picks the share option. Any failure,
                    // such as an index outside the list or no app able to handle the URL, shows
                    // the toast instead.
                    activity3.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(((ShareOption) list.get(i)).url)));
                    return;
                } catch (Exception e) {
                    Toast.makeText(activity3, "Could not open link", 0).show();
                    return;
                }
            }
            case 4: {
                ArrayList downloads = (ArrayList) this.first;
                PodcastDetailFragment fragment = (PodcastDetailFragment) this.second;
                Intrinsics.checkNotNullParameter(fragment, "this$0");
                Iterator it = downloads.iterator();
                while (it.hasNext()) {
                    DownloadRecorder.deleteDownload(fragment.N(), ((DownloadedEpisode) it.next()).id, false);
                }
                // The count is the list size, not the number of deletions that succeeded. -1 is
                // Snackbar.LENGTH_SHORT.
                Snackbar snackbar = Snackbar.make(fragment.O(), "Deleted " + downloads.size() + " download(s)", -1);
                snackbar.setAnchorView(fragment.M().findViewById(R.id.navigationView));
                snackbar.show();
                // Leaves download selection mode and has the options menu rebuilt so it matches
                // the new mode.
                fragment.downloadSelectionMode = false;
                fragment.M().invalidateOptionsMenu();
                return;
            }
            default: {
                SettingsDetailActivity activity4 = (SettingsDetailActivity) this.first;
                GitHubReleaseInfo releaseInfo2 = (GitHubReleaseInfo) this.second;
                try {
                    // If enqueueing throws, downloadId keeps its old value, no receiver is
                    // registered and the failure toast shows.
                    activity4.downloadId = DownloadRecorder.enqueueDownload(activity4, releaseInfo2);
                    // The receiver is created and registered only once per activity. Later
                    // downloads reuse it and change only the stored id.
                    if (activity4.downloadReceiver == null) {
                        DownloadCompleteReceiver downloadCompleteReceiver = new DownloadCompleteReceiver(6, activity4);
                        activity4.downloadReceiver = downloadCompleteReceiver;
                        // On API 33 and above the receiver is registered with the exported flag.
                        if (Build.VERSION.SDK_INT >= 33) {
                            activity4.registerReceiver(downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"), Context.RECEIVER_EXPORTED);
                        } else {
                            activity4.registerReceiver(downloadCompleteReceiver, new IntentFilter("android.intent.action.DOWNLOAD_COMPLETE"));
                        }
                    }
                    Toast.makeText(activity4, activity4.getString(R.string.update_download_started), 0).show();
                    return;
                } catch (Exception e2) {
                    Toast.makeText(activity4, activity4.getString(R.string.update_failed), 0).show();
                    return;
                }
            }
        }
    }
}
