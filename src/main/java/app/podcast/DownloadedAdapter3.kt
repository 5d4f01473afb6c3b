/*
 * Suspending block that walks the "saved" list once and converts each entry to an Episode for the
 * download check.
 */
package app.podcast

import android.content.Context
import kotlinx.coroutines.CoroutineScope

/** The "auto-download saved episodes" check: downloads each saved episode not yet on the device. */
class DownloadedAdapter3(private val context: Context, @Suppress("UNUSED_PARAMETER") completion: Any?) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        for (entry in loadList(context, "saved")) {
            val episode = entryEpisode(entry)
            // Entries with no audio URL and episodes already on the device are skipped; a missing
            // podcast title becomes an empty string.
            if (!entry.audioUrl.isNullOrBlank() && !isDownloaded(context, episode)) {
                EpisodeDownloader.start(context, episode, entry.podcastTitle ?: "")
            }
        }
    }
}
