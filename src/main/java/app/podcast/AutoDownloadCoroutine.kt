package app.podcast

import android.content.Context

// Auto-download management coroutine: enforces the download limit for a single podcast.
internal suspend fun AutoDownloadCoroutine(context: Context, podcastId: String) {
    try {
        val prefs = context.getSharedPreferences("download_prefs", Context.MODE_PRIVATE)
        // A stored limit of zero or less is raised to 1, so at least one episode is kept.
        val limit = prefs.getInt("auto_download_limit", 1).coerceAtLeast(1)

        val repo = PodcastRepository(context)
        val podcasts = try {
            repo.loadPodcasts(false)
        } catch (_: Exception) {
            emptyList()
        }
        val podcast = podcasts.find { it.id == podcastId } ?: return

        val episodes = try {
            repo.fetchEpisodes(podcast)
        } catch (_: Exception) {
            null
        } ?: return
        if (episodes.isEmpty()) return

        // Sort episodes according to the user's download sort preference
        val sorted = if (prefersNewest(context, podcastId)) {
            // The comparator argument selects the order: 21 (newest first) when newest is
            // preferred, otherwise 20 (oldest first).
            episodes.sortedWith(EpisodeComparator(21))
        } else {
            episodes.sortedWith(EpisodeComparator(20))
        }

        // Skip episodes that have been fully played.
        val chosen = sorted.filter { ep ->
            val playedSet = context.getSharedPreferences("played_episodes_prefs", Context.MODE_PRIVATE)
                .getStringSet("played_ids", emptySet()) ?: emptySet()
            // Played ids are read per episode; with limit 2 and the newest one played, the next
            // two unplayed episodes are chosen.
            ep.id !in playedSet
        }.take(limit)
        val desiredIds = chosen.map { it.id }.toSet()

        // Delete auto-downloads no longer within the limit or already fully played
        val existing = getDownloadedEpisodes(context, podcast.id)
        for (ex in existing) {
            // Only auto-downloads are pruned; manual downloads are kept even outside the limit.
            if (ex.isAutoDownloaded && !desiredIds.contains(ex.id)) {
                deleteDownload(context, ex.id, showToast = false)
            }
        }

        // Download any selected episodes that are not yet downloaded
        for (ep in chosen) {
            // Deletion runs first, so already downloaded chosen episodes are kept and only missing
            // ones are fetched.
            if (isDownloaded(context, ep)) continue
            try {
                downloadEpisode(context, ep, podcast.title, isAutoDownloaded = true)
            } catch (_: Exception) {
            }
        }
    } catch (_: Exception) {
    }
}

/** The check above as a coroutine body, as SubscribePodcastsCoroutine launches it for each podcast. */
class AutoDownloadCoroutine(
    private val context: Context,
    private val podcastId: String,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<Unit>?
) : suspend (kotlinx.coroutines.CoroutineScope) -> Unit {
    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope) = AutoDownloadCoroutine(context, podcastId)
}
