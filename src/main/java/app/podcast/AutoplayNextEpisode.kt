/*
 * Finds and plays the episode that follows one that just finished, either from its podcast's feed
 * or from the playlist being played. The extension function looks the podcast up among the
 * refreshed subscriptions and applies the subscriptions_only check. It then takes cached episodes
 * or fetches the feed, applies the stored order, and plays the entry after the completed id. The
 * two task classes run the feed path and the playlist path as ScopeTask bodies. On each path a
 * missing podcast, episode or successor, or a thrown exception, calls onAutoplayFailed, and
 * finally clears isAutoplayInProgress so a later autoplay can start.
 */
package app.podcast

import android.content.Context
import android.content.Intent
import android.util.Log
import com.ralbelix.bbcradioplayer.RadioService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

private const val TAG = "RadioService"

suspend fun RadioService.autoplayNextEpisode(autoplayMode: String, lastPodcast: String, completedEpisodeId: String) {
    try {
        val repo = PodcastRepository(this@autoplayNextEpisode)
        // The podcast must appear in the list that refreshPodcasts returns, whatever the mode. If
        // it is absent, autoplay fails before the mode is checked.
        val subscribed = withContext(Dispatchers.IO) { repo.refreshPodcasts() }
        val podcast = subscribed.find { it.podcastId == lastPodcast }
        if (podcast == null) {
            Log.w(TAG, "Podcast not found while attempting to autoplay: $lastPodcast")
            onAutoplayFailed()
            return
        }

        // Only the exact value "subscriptions_only" adds this check, and any other mode skips it.
        // This inner subscribed is the saved id set and shadows the list above.
        if (autoplayMode == "subscriptions_only") {
            val prefs = getSharedPreferences("podcast_subscriptions", Context.MODE_PRIVATE)
            val subscribed = prefs.getStringSet("subscribed_ids", emptySet()) ?: emptySet()
            if (!subscribed.contains(lastPodcast)) {
                Log.d(TAG, "Autoplay skipped: podcast not subscribed (preference=subscriptions_only)")
                onAutoplayFailed()
                return
            }
        }

        val cached = episodeCache[lastPodcast]
        // A null or empty cache entry triggers a feed fetch on the IO dispatcher. A non-empty
        // entry is used as is, with no network call.
        val baseEpisodes = if (cached.isNullOrEmpty()) {
            withContext(Dispatchers.IO) { repo.updatePodcast(podcast) }
        } else {
            cached
        }
        // The order is applied after the source is chosen, so cached and freshly fetched lists are
        // searched in the same configured order.
        val episodes = repo.applyEpisodeOrder(lastPodcast, baseEpisodes)

        val currentIndex = episodes.indexOfFirst { it.id == completedEpisodeId }
        if (currentIndex < 0) {
            Log.w(TAG, "Current episode not found in feed for autoplay: $completedEpisodeId")
            onAutoplayFailed()
            return
        }

        // With five episodes and the completed one at index 1, this yields index 2. If the
        // completed one is at index 4, drop(5) is empty and next is null.
        val next = episodes.drop(currentIndex + 1).firstOrNull()

        if (next == null) {
            Log.d(TAG, "No next episode found to autoplay for podcast: $lastPodcast")
            onAutoplayFailed()
            return
        }

        Log.d(TAG, "Autoplaying next episode by configured order: ${next.title} (id=${next.id})")
        // This is checked after the suspending fetches, so a stop during them prevents playback.
        // Unlike the other early returns, it does not call onAutoplayFailed.
        if (playbackStoppedByUser) {
            Log.d(TAG, "Autoplay aborted: user stopped playback while fetching next episode")
            return
        }
        val openIntent = Intent().apply {
            putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_TITLE", podcast.podcastTitle)
            putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_IMAGE", podcast.imageUrl)
        }
        playPodcastEpisode(next, originatingIntent = openIntent)
    } catch (e: Exception) {
        Log.w(TAG, "Failed to autoplay next episode: ${e.message}")
        onAutoplayFailed()
    } finally {
        // This runs on every exit, including the early returns, so the in-progress flag is never
        // left set.
        isAutoplayInProgress = false
    }
}

/** The autoplay of the next episode, as the block PlaybackListener launches. */
class AutoplayNextEpisode(
    private val service: RadioService,
    private val autoplayMode: String,
    private val lastPodcast: String,
    private val completedEpisodeId: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : ScopeTask<Unit>() {
    /**
     * Delegates straight to the extension function; the continuation argument is ignored.
     */
    override suspend fun runTask() = service.autoplayNextEpisode(autoplayMode, lastPodcast, completedEpisodeId)
}

/** Plays the entry after the completed one in the playlist being played (the queue), else gives up. */
class AutoplayQueuedEpisode(
    private val service: RadioService,
    private val playlistId: String,
    private val completedEpisodeId: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any?
) : ScopeTask<Unit>() {
    override suspend fun runTask() {
        try {
            val entries = withContext(Dispatchers.IO) { getPlaylistEpisodes(service, playlistId, getPlaylistOrder(service, playlistId)) }
            val index = entries.indexOfFirst { it.id == completedEpisodeId }
            // A completed id that is missing, or is the last entry, gives null. For example, with
            // three entries and the completed one at index 2, getOrNull(3) is null.
            val next = if (index < 0) null else entries.getOrNull(index + 1)
            // A user stop returns quietly, and only a missing successor reports failure. When both
            // hold, failure is still reported.
            if (next == null || service.playbackStoppedByUser) {
                if (next == null) service.onAutoplayFailed()
                return
            }
            // Unlike the feed path, the playlist id is passed along as well, and the title and
            // image come from the entry rather than a podcast record.
            val intent = Intent().apply {
                putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_TITLE", next.podcastTitle)
                putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_IMAGE", next.imageUrl)
                putExtra("com.example.bbcradioplayer.EXTRA_PLAYLIST_ID", playlistId)
            }
            service.playPodcastEpisode(Episode(next.id, next.title, next.description, next.audioUrl, next.imageUrl, next.pubDate, next.durationMins, next.podcastId), intent)
        } catch (e: Exception) {
            Log.w(TAG, "Failed to autoplay the next queued episode: ${e.message}")
            service.onAutoplayFailed()
        } finally {
            service.isAutoplayInProgress = false
        }
    }
}
