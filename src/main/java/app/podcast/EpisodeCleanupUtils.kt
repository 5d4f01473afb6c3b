package app.podcast

import android.content.Context
import java.io.File

/** Tidies a podcast's downloads: a recorded download whose file is gone is dropped from the record. */
object EpisodeCleanupUtils {
    @JvmStatic
    fun cleanupEpisodeFiles(context: Context, podcastId: String) {
        for (download in getDownloadedEpisodesForPodcast(context, podcastId)) {
            if (!File(download.localFilePath).exists()) {
                deleteDownload(context, download.id, false)
            }
        }
    }
}
