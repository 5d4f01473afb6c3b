/*
 * Routes one dialog button click by action code to the target object. Code 0 dismisses an episode
 * description dialog, and codes 1 and 2 run a favorites-order task or a podcast task. Any other
 * code deletes every downloaded episode file, empties the stored download set, resets the download
 * cache under its lock and posts the deleted count to the main looper. The clicked button index is
 * ignored.
 */
package app.podcast;

import kotlin.jvm.internal.Intrinsics;

import app.work.Logger;

import D0.BackupRestoreTask;

import kotlin.collections.EmptySet;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.ralbelix.bbcradioplayer.MainActivity;
import com.ralbelix.bbcradioplayer.SettingsDetailActivity;

import java.io.File;
import java.util.List;

public final class DialogCloseListener implements DialogInterface.OnClickListener {
    public final int action;
    /**
     * Must be of the type the chosen branch casts to, or onClick throws ClassCastException.
     */
    public final Object target;

    public DialogCloseListener(int i, Object obj) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        Object obj = this.target;
        switch (this.action) {
            case 0:
                EpisodeDescriptionDialog episodeDescriptionDialog = (EpisodeDescriptionDialog) obj;
                Intrinsics.checkNotNullParameter(episodeDescriptionDialog, "this$0");
                episodeDescriptionDialog.dismiss();
                return;
            case 1:
                int i2 = MainActivity.stateFlags;
                ((FavoritesOrderTask) obj).c();
                return;
            case 2:
                ((PodcastTaskLambda) obj).c();
                return;
            default:
                SettingsDetailActivity settingsDetailActivity = (SettingsDetailActivity) obj;
                int i3 = SettingsDetailActivity.stateFlags;
                Intrinsics.checkNotNullParameter(settingsDetailActivity, "this$0");
                int i4 = 0;
                List<DownloadedEpisode> episodes = DownloadRecorder.getDownloadedEpisodes(settingsDetailActivity);
                // Each file is handled on its own: a missing file or a failed delete is simply not
                // counted, and an exception is logged with the path, so the loop continues.
                for (DownloadedEpisode downloadedEpisode : episodes) {
                    try {
                        File file = new File(downloadedEpisode.localFilePath);
                        if (file.exists() && file.delete()) {
                            i4++;
                        }
                    } catch (Exception e) {
                        Log.e("EpisodeDownloadManager", "Failed to delete file: ".concat(downloadedEpisode.localFilePath), e);
                    }
                }
                // The stored set is emptied whatever the delete count, so entries whose files
                // could not be deleted are dropped as well.
                settingsDetailActivity.getSharedPreferences("downloaded_episodes_prefs", 0).edit().putStringSet("downloaded_set", EmptySet.INSTANCE).apply();
                // All four cache fields are reset inside the shared lock, so code synchronising on
                // it sees them change together.
                synchronized (DownloadRecorder.getCacheLock()) {
                    DownloadRecorder.setCachedDownloads(null);
                    DownloadRecorder.setCachedSetHash(null);
                    DownloadRecorder.setCachedSetSize(-1);
                    DownloadRecorder.setCachedAtMs(0L);
                }
                String k = Logger.k(i4, "Deleted ", " episode(s)");
                // The count message goes to the activity via a task posted on the main looper
                // rather than being shown inline.
                new Handler(Looper.getMainLooper()).post(new BackupRestoreTask(11, settingsDetailActivity, k));
                return;
        }
    }
}
