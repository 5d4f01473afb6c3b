/*
 * Handles finished DownloadManager downloads in two ways chosen by activity. Built with no
 * arguments it has no activity and asks DownloadRecorder to recover pending downloads; built with
 * a settings screen it installs that screen's own download. The install path checks the download
 * id, the file's uri and the install permission in turn, showing a short message and stopping at
 * the first that fails.
 */
package receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.widget.Toast;

import com.ralbelix.bbcradioplayer.R;
import com.ralbelix.bbcradioplayer.SettingsDetailActivity;

import app.podcast.DownloadRecorder;

/**
 * Kind 6: when the update download that the settings screen started finishes, opens the
 * downloaded APK in the package installer.
 */
public final class DownloadCompleteReceiver extends BroadcastReceiver {
    public final int kind;
    public final SettingsDetailActivity activity;

    public DownloadCompleteReceiver(int kind, SettingsDetailActivity activity) {
        this.kind = kind;
        this.activity = activity;
    }

    /** The manifest's instance: a finished DownloadManager download completes pending episode downloads. */
    public DownloadCompleteReceiver() {
        this(6, null);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // A null intent or any other broadcast action is ignored.
        if (intent == null || !DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(intent.getAction())) {
            return;
        }
        if (activity == null) {
            DownloadRecorder.recoverPendingDownloads(context);
            return;
        }
        // A missing id extra reads as -1, which the check below rejects along with zero.
        long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1L);
        // Only the download this screen started leads to an install.
        if (id <= 0L || id != activity.downloadId) {
            return;
        }
        DownloadManager dm = (DownloadManager) activity.getSystemService(Context.DOWNLOAD_SERVICE);
        Uri uri = dm.getUriForDownloadedFile(id);
        if (uri == null) {
            Toast.makeText(activity, activity.getString(R.string.update_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        // From API 26 the app needs the user's leave to install packages, so it opens that
        // settings page for this package instead.
        if (Build.VERSION.SDK_INT >= 26 && !activity.getPackageManager().canRequestPackageInstalls()) {
            Intent settings = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES);
            settings.setData(Uri.parse("package:" + activity.getPackageName()));
            activity.startActivity(settings);
            Toast.makeText(activity, "Allow installs from this app, then run update again.", Toast.LENGTH_LONG).show();
            return;
        }
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(uri, "application/vnd.android.package-archive");
        // The read grant lets the installer open the content uri; the new-task flag lets it start
        // as its own task.
        install.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION | Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            // If nothing can open the archive, the failure is shown instead of crashing.
            activity.startActivity(install);
        } catch (Exception e) {
            Toast.makeText(activity, activity.getString(R.string.update_failed), Toast.LENGTH_SHORT).show();
        }
    }
}
