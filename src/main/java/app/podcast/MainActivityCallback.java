/*
 * Serves MainActivity as four callback types at once, with kind mattering only in onResult.
 * onResult takes a picked document Uri: kind 2 runs BackupRestoreTask on a new thread, while every
 * other kind takes persistable read access, shows a progress dialog that cannot be cancelled, and
 * runs RestoreRunnable with that dialog on a new thread. onMenuItemClick applies download, delete
 * or remove to a snapshot of the activity's selected episodes. onItemClick plays a station by id.
 */
package app.podcast;

import android.app.Dialog;
import android.net.Uri;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.ralbelix.bbcradioplayer.MainActivity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;

import dialog.DialogParams;
import app.parcelable.MenuItemClickListener;
import callbacks.ResultCallback;
import dialog.AlertDialogBuilder;
import kotlin.jvm.internal.Intrinsics;
import listutil.ListSnapshots;
import restore.RestoreRunnable;
import results.ResultHandler;
import D0.BackupRestoreTask;
import com.ralbelix.bbcradioplayer.R;

// Handles picked-document results and the selection menu actions of MainActivity.
public final class MainActivityCallback implements ResultCallback, MenuItemClickListener, ResultHandler, app.ui.AdapterClickListener {
    /**
     * Read only by onResult: 2 selects the BackupRestoreTask path and any other value selects the
     * restore path.
     */
    public final int kind;
    public final MainActivity activity;

    public MainActivityCallback(MainActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public void onResult(Object obj2) {
        MainActivity activity = this.activity;
        int kind = this.kind;
        Uri uri = (Uri) obj2;
        switch (kind) {
            case 2: {
                int i = MainActivity.sharedState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // A null Uri, as a document picker delivers when cancelled, does nothing.
                if (uri != null) {
                    // The task runs on a plain new Thread, so it stays off the UI thread.
                    new Thread(new BackupRestoreTask(12, activity, uri)).start();
                    return;
                }
                return;
            }
            default: {
                int i2 = MainActivity.sharedState;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                if (uri != null) {
                    try {
                        // Flag 1 is Intent.FLAG_GRANT_READ_URI_PERMISSION. A failure, for example
                        // a Uri that cannot be persisted, is ignored and the restore still goes
                        // ahead.
                        activity.getContentResolver().takePersistableUriPermission(uri, 1);
                    } catch (Exception unused) {
                    }
                    AlertDialogBuilder alertDialogBuilder = new AlertDialogBuilder(activity);
                    DialogParams alertParams = (DialogParams) alertDialogBuilder.params;
                    alertParams.title = "Restoring backup…";
                    alertParams.message = "Restoring your subscriptions and preferences. Please wait.";
                    CircularProgressIndicator circularProgressIndicator = new CircularProgressIndicator(activity, null);
                    circularProgressIndicator.setIndeterminate(true);
                    // Sets 16dp of padding converted to pixels; at density 2.0 this gives 32 px on
                    // each side.
                    int padding = (int) (16 * circularProgressIndicator.getResources().getDisplayMetrics().density);
                    circularProgressIndicator.setPadding(padding, padding, padding, padding);
                    alertParams.view = circularProgressIndicator;
                    // Back presses and outside taps cannot dismiss the dialog, and the same Dialog
                    // object is handed to RestoreRunnable below.
                    alertParams.cancelable = false;
                    Dialog dialog = alertDialogBuilder.create();
                    dialog.show();
                    new Thread(new RestoreRunnable(activity, uri, dialog, 2)).start();
                    return;
                }
                return;
            }
        }
    }

    @Override
    public boolean onMenuItemClick(MenuItem menuItem) {
        int i = MainActivity.sharedState;
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        int itemId = menuItem.getItemId();
        LinkedHashMap linkedHashMap = activity.selectedEpisodes;
        if (itemId == R.id.action_download_selected) {
            Collection values = linkedHashMap.values();
            Intrinsics.checkNotNullExpressionValue(values, "<get-values>(...)");
            // The map's values are copied into a list first, so the loop works on a snapshot
            // rather than the live selection map.
            List selection = ListSnapshots.toList(values);
            if (!selection.isEmpty()) {
                ArrayList arrayList = new ArrayList();
                Iterator it = selection.iterator();
                while (it.hasNext()) {
                    Object next = it.next();
                    EpisodeEntry episodeEntry = (EpisodeEntry) next;
                    Intrinsics.checkNotNull(episodeEntry);
                    // Only episodes not yet available locally are queued. If every selected
                    // episode is already local, a toast is shown and selection mode stays on.
                    // Otherwise just the missing ones download and selection mode ends.
                    if (!DownloadRecorder.isEpisodeAvailableLocally(activity, MainActivity.toEpisode(episodeEntry))) {
                        arrayList.add(next);
                    }
                }
                if (arrayList.isEmpty()) {
                    Toast.makeText(activity, "All selected episodes are already downloaded", 0).show();
                } else {
                    activity.downloadEpisodes(arrayList);
                    activity.exitSelectionMode();
                }
            }
            return true;
        }
        if (itemId == R.id.action_delete_selected) {
            Collection values2 = linkedHashMap.values();
            Intrinsics.checkNotNullExpressionValue(values2, "<get-values>(...)");
            List selection2 = ListSnapshots.toList(values2);
            if (!selection2.isEmpty()) {
                Iterator it2 = selection2.iterator();
                int i2 = 0;
                while (it2.hasNext()) {
                    // Only deletions that return true are counted. For example, three selected
                    // episodes where one had no download report "Deleted 2 download(s)".
                    if (DownloadRecorder.deleteDownload(activity, ((EpisodeEntry) it2.next()).id, false)) {
                        i2++;
                    }
                }
                Toast.makeText(activity, "Deleted " + i2 + " download(s)", 0).show();
                activity.exitSelectionMode();
                activity.refreshEpisodes();
            }
            return true;
        }
        // Unknown menu ids return false so other handlers can take them. The three known ids
        // return true even when the selection is empty.
        if (itemId != R.id.action_remove_selected) {
            return false;
        }
        Collection values3 = linkedHashMap.values();
        Intrinsics.checkNotNullExpressionValue(values3, "<get-values>(...)");
        List selection3 = ListSnapshots.toList(values3);
        if (!selection3.isEmpty()) {
            String str = activity.playlistId;
            if (str == null) {
                // With no playlist id on the activity, removal targets the "saved" playlist.
                str = "saved";
            }
            Iterator it3 = selection3.iterator();
            while (it3.hasNext()) {
                EpisodeEntry episodeEntry2 = (EpisodeEntry) it3.next();
                // Each episode is both taken off the playlist and has its download deleted. The
                // toast counts the whole selection whatever these calls return.
                DownloadRecorder.removeEpisodeFromPlaylist(activity, str, episodeEntry2.id);
                DownloadRecorder.deleteDownload(activity, episodeEntry2.id, false);
            }
            Toast.makeText(activity, "Removed " + selection3.size() + " episode(s) from playlist", 0).show();
            activity.exitSelectionMode();
            activity.refreshEpisodes();
        }
        return true;
    }

    // for the station rows (EpisodeListAdapter): a tap plays the station.
    @Override
    public void onItemClick(String id) {
        activity.playStation(id);
    }
}
