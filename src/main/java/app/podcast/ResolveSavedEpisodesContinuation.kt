/*
 * Looks up a saved episode by podcast id and episode id, then replaces its saved-list entry with
 * the full feed details while keeping the original save time. If auto_download_saved is on and the
 * episode is not yet downloaded, it also enqueues a download. A missing podcast, feed episode or
 * saved entry ends the call without writing anything, and any Exception is logged and swallowed.
 */
package app.podcast

import android.content.Context
import android.util.Log

// Resolves the full details of a saved episode and stores them; optionally starts its download.
suspend fun resolveSavedEpisodesContinuation(context: Context, podcastTitle: String, episodeId: String, podcastId: String) {
    try {
        val repository = PodcastRepository(context)
        val podcasts = repository.loadPodcasts(false)
        val p = podcasts.firstOrNull { x -> x.id == podcastId } ?: return
        val savedEpisode = getEpisodes(p.feedUrl, p.id)
            .firstOrNull { x -> x.id == episodeId } ?: return

        // The episode must already be in the "saved" list, or nothing is written.
        val savedEntries = loadList(context, "saved")
        val mappedEntries = savedEntries.map { s ->
            ListEntry(s.id, s.title, s.description, s.imageUrl, s.audioUrl,
                s.pubDate, s.durationMins, s.podcastId, s.podcastTitle, s.savedAtMs)
        }
        val entry = mappedEntries.firstOrNull { e -> e.id == episodeId } ?: return

        // A blank podcastTitle falls back to the entry's podcastTitle, which then fills the
        // podcast-title slot of the saved entry.
        val actualPodcastTitle = if (podcastTitle.isBlank()) entry.podcastTitle else podcastTitle
        saveEntry(context, ListEntry(savedEpisode.id, savedEpisode.title, savedEpisode.description,
            savedEpisode.imageUrl, savedEpisode.audioUrl, savedEpisode.pubDate, savedEpisode.durationMins, savedEpisode.podcastId, actualPodcastTitle, entry.savedAtMs))
        Log.d("SavedEpisodes", "Asynchronously resolved details for saved episode: ${savedEpisode.title}")
        val prefs = context.getSharedPreferences("download_prefs", Context.MODE_PRIVATE)
        if (prefs.getBoolean("auto_download_saved", false)) {
            val episode = Episode(savedEpisode.id, savedEpisode.title, savedEpisode.description, savedEpisode.audioUrl,
                savedEpisode.imageUrl, savedEpisode.pubDate, savedEpisode.durationMins, savedEpisode.podcastId)
            // Episodes that are already downloaded are skipped, so a repeated resolve does not
            // enqueue them again.
            if (!isDownloaded(context, episode)) {
                enqueueDownload(context, episode, podcastTitle, true)
            }
        }
    } catch (e: Exception) {
        Log.e("SavedEpisodes", "Failed to resolve saved episode $episodeId asynchronously", e)
    }
}
