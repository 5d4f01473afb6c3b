package app.podcast;

import android.content.Context;
import android.content.Intent;
import android.util.Log;

import java.io.File;

import checks.NullChecks;
import textutil.StringUtils;

/**
 * Downloads one episode straight to a file, then records the result, clears its pending state and
 * broadcasts the outcome.
 */
public final class DirectDownloadTask implements Runnable {
    /** Context used to obtain the application context. */
    public final Context context;
    /** Destination file for the downloaded episode audio. */
    public final File file;
    /** Episode metadata associated with this download task. */
    public final Episode item;
    /** Value recorded with the completed download. */
    public final String url;
    /** Whether this direct download was started as an auto-download request. */
    public final boolean autoDownload;
    /** Episode identifier. */
    public final String episodeId;
    /** Default HTTP code to use when no explicit error code is available. */
    public final int defaultResponseCode;
    /** Title used in failure notifications. */
    public final String title;

    public DirectDownloadTask(Context context, File file, Episode item, String url, boolean autoDownload, String episodeId, int defaultResponseCode, String title) {
        this.context = context;
        this.file = file;
        this.item = item;
        this.url = url;
        this.autoDownload = autoDownload;
        this.episodeId = episodeId;
        this.defaultResponseCode = defaultResponseCode;
        this.title = title;
    }

    @Override
    public final void run() {
        String url = this.url;
        boolean autoDownload = this.autoDownload;
        Context context = this.context;
        NullChecks.checkParameterNotNull(context, "$context");
        File file = this.file;
        Episode item = this.item;
        String episodeId = this.episodeId;
        int defaultResponseCode = this.defaultResponseCode;
        String title = this.title;
        Context applicationContext = context.getApplicationContext();
        try {
            // Any earlier partial file is removed first, so the existence check after the download
            // only sees the new file.
            if (file.exists()) {
                file.delete();
            }
            File parentFile = file.getParentFile();
            if (parentFile != null) {
                parentFile.mkdirs();
            }
            DirectDownloadResult r = AppPreferences.downloadToFile(file, ServerUrls.serverUrl(item.audioUrl));
            // Success needs both a success flag and a file on disk. A flagged success with no file
            // is treated as a failure.
            if (r.success && file.exists()) {
                long fileSize = file.length();
                DownloadRecorder.recordCompletedDownload(applicationContext, item, file.getAbsolutePath(), fileSize, url, autoDownload);
                if (autoDownload) {
                    int limit = applicationContext.getSharedPreferences("download_prefs", 0).getInt("auto_download_limit", 1);
                    // Values below 1 are raised to 1, so at least the newest automatic download is
                    // always kept.
                    int autoDownloadLimit = limit < 1 ? 1 : limit;
                    AppPreferences.enforceDownloadLimit(autoDownloadLimit, applicationContext, item.podcastId);
                }
                // Clears every tracking key for this episode, including the HTTP retry marker, so
                // no retry is started for a completed download.
                applicationContext.getSharedPreferences("download_manager_prefs", 0).edit().remove("pending_".concat(episodeId)).apply();
                applicationContext.getSharedPreferences("download_manager_prefs", 0).edit().remove("download_id_".concat(episodeId)).apply();
                applicationContext.getSharedPreferences("download_manager_prefs", 0).edit().remove("http_retry_".concat(episodeId)).apply();
                applicationContext.getSharedPreferences("download_manager_prefs", 0).edit().remove("direct_retry_".concat(episodeId)).apply();
                // Scoped to this app's package, so only receivers inside the app get the
                // completion broadcast.
                Intent intent = new Intent("com.example.bbcradioplayer.DOWNLOAD_COMPLETE");
                intent.setPackage(applicationContext.getPackageName());
                intent.putExtra("episode_id", episodeId);
                intent.putExtra("success", true);
                applicationContext.sendBroadcast(intent);
                Log.d("EpisodeDownloadManager", "Episode downloaded via direct fallback: " + item.title);
                return;
            }
            // The task's default code is used when the result carries no HTTP status.
            int code = r.httpCode != null ? r.httpCode : defaultResponseCode;
            String friendlyError = AppPreferences.describeFailure(r.errorMessage, code);
            String itemTitle = item.title;
            if (StringUtils.isBlank(itemTitle)) {
                itemTitle = "Episode";
            }
            NullChecks.checkNotNull(applicationContext);
            // On failure the http_retry key is left in place, unlike on success, where it is
            // removed.
            applicationContext.getSharedPreferences("download_manager_prefs", 0).edit().remove("pending_".concat(episodeId)).apply();
            applicationContext.getSharedPreferences("download_manager_prefs", 0).edit().remove("download_id_".concat(episodeId)).apply();
            applicationContext.getSharedPreferences("download_manager_prefs", 0).edit().remove("direct_retry_".concat(episodeId)).apply();
            AppPreferences.notifyDownloadFailed(applicationContext, episodeId, itemTitle, friendlyError);
            Intent intent = new Intent("com.example.bbcradioplayer.DOWNLOAD_COMPLETE");
            intent.setPackage(applicationContext.getPackageName());
            intent.putExtra("episode_id", episodeId);
            intent.putExtra("success", false);
            intent.putExtra("failure_reason", friendlyError);
            applicationContext.sendBroadcast(intent);
            Log.e("EpisodeDownloadManager", "Direct fallback failed for episode " + episodeId + ", code: " + code);

        } catch (Exception e) {
            Log.e("EpisodeDownloadManager", "Direct fallback crashed for episode " + episodeId, e);
            String errorMessage = e.getMessage();
            if (errorMessage == null) {
                // Example: an exception without a message is reported as "Download failed (unknown
                // error)".
                errorMessage = "unknown error";
            }
            String friendlyError = "Download failed (" + errorMessage + ")";
            NullChecks.checkNotNull(applicationContext);
            applicationContext.getSharedPreferences("download_manager_prefs", 0).edit().remove("pending_".concat(episodeId)).apply();
            applicationContext.getSharedPreferences("download_manager_prefs", 0).edit().remove("download_id_".concat(episodeId)).apply();
            applicationContext.getSharedPreferences("download_manager_prefs", 0).edit().remove("direct_retry_".concat(episodeId)).apply();
            String itemTitle = AppPreferences.displayTitle(title);
            AppPreferences.notifyDownloadFailed(applicationContext, episodeId, itemTitle, friendlyError);
            Intent intent = new Intent("com.example.bbcradioplayer.DOWNLOAD_COMPLETE");
            intent.setPackage(applicationContext.getPackageName());
            intent.putExtra("episode_id", episodeId);
            intent.putExtra("success", false);
            intent.putExtra("failure_reason", friendlyError);
            applicationContext.sendBroadcast(intent);
        }
    }
}
