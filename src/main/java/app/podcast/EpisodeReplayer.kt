/*
 * Resolves an episode id to playable episode data and passes it to service.B, together with an
 * Intent carrying the podcast title, the image and an optional playlist id as extras. replay tries
 * its sources in a fixed order and stops at the first hit. The final feed step runs its repository
 * calls on Dispatchers.IO. It may go straight to the podcast named by the search index, or it may
 * scan subscribed podcasts through findEpisode. Exceptions are logged rather than thrown, so the
 * caller never sees a failure.
 */
package app.podcast

import android.content.Intent
import app.search.EpisodeDatabase
import com.ralbelix.bbcradioplayer.RadioService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class EpisodeReplayer(
    private val service: RadioService,
    private val episodeId: String,
    private val playlistId: String?,
) {
    /** Attempt to replay an episode that was previously played, looking up metadata from multiple sources:
     *  1. User's saved/bookmarked episodes
     *  2. Downloaded episodes
     *  3. Playback history
     *  4. Fallback to PodcastRepository for current podcast feed data
     */
    suspend fun replay() {
        try {
            // 1. Try saved/bookmarked episodes first
            val saved = readSavedEpisodes(service, "saved").map {
                ResolvedEpisode(it.id, it.title, it.description, it.imageUrl, it.audioUrl, it.pubDate, it.durationMins, it.podcastId, it.podcastTitle, it.savedAtMs)
            }
            val savedMatch = saved.find { it.id == episodeId }
            if (savedMatch != null) {
                // savedAtMs is dropped here. The podcast title is not part of Episode, so it
                // travels in the intent instead.
                val resolved = app.podcast.Episode(
                    id = savedMatch.id,
                    title = savedMatch.title,
                    description = savedMatch.description,
                    audioUrl = savedMatch.audioUrl,
                    imageUrl = savedMatch.imageUrl,
                    pubDate = savedMatch.pubDate,
                    durationMins = savedMatch.durationMins,
                    podcastId = savedMatch.podcastId
                )
                // A fresh Intent with no action serves only as a carrier for extras. Every branch
                // sets the same title, image and playlist keys.
                val replayIntent = Intent()
                replayIntent.putExtra("com.sampleuser.bbcradioplayer.EXTRA_PODCAST_TITLE", savedMatch.podcastTitle)
                replayIntent.putExtra("com.sampleuser.bbcradioplayer.EXTRA_PODCAST_IMAGE", savedMatch.imageUrl)
                // Propagate playlist id
                if (playlistId != null) replayIntent.putExtra("com.sampleuser.bbcradioplayer.EXTRA_PLAYLIST_ID", playlistId)
                service.B(resolved, replayIntent)
                return
            }

            // 2. Try downloads
            val download = findDownload(service, episodeId)
            // The download's own title and imageUrl fill the extras. The record itself goes
            // through RadioService.k, and that result goes to service.B.
            if (download != null) {
                val replayIntent = Intent()
                replayIntent.putExtra("com.sampleuser.bbcradioplayer.EXTRA_PODCAST_TITLE", download.title)
                replayIntent.putExtra("com.sampleuser.bbcradioplayer.EXTRA_PODCAST_IMAGE", download.imageUrl)
                if (playlistId != null) replayIntent.putExtra("com.sampleuser.bbcradioplayer.EXTRA_PLAYLIST_ID", playlistId)
                service.B(RadioService.k(service, download), replayIntent)
                return
            }

            // 3. Try playback history
            val history = IndexedPodcastStore.loadHistory(service)
            val hi = history.find { it.id == episodeId }
            // A history entry with a blank audioUrl is skipped, so the search continues to the
            // feed step.
            if (hi != null && hi.audioUrl.isNotBlank()) {
                val ep = app.podcast.Episode(
                    id = hi.id,
                    title = hi.title,
                    description = hi.description,
                    audioUrl = hi.audioUrl,
                    imageUrl = hi.imageUrl,
                    pubDate = hi.pubDate,
                    durationMins = hi.durationMins,
                    podcastId = hi.podcastId
                )
                val replayIntent = Intent()
                replayIntent.putExtra("com.sampleuser.bbcradioplayer.EXTRA_PODCAST_TITLE", hi.podcastTitle)
                replayIntent.putExtra("com.sampleuser.bbcradioplayer.EXTRA_PODCAST_IMAGE", hi.imageUrl)
                // Propagate playlist id when replaying history
                if (playlistId != null) replayIntent.putExtra("com.sampleuser.bbcradioplayer.EXTRA_PLAYLIST_ID", playlistId)
                service.B(ep, replayIntent)
                return
            }

            // 4. Fall back to repository podcast feed
            try {
                // Errors in the feed step are logged as a network lookup failure by the inner
                // catch. Errors from the earlier steps reach the outer catch instead.
                val repo = app.podcast.PodcastRepository(service)
                var found: app.podcast.Episode? = null
                var foundPodcast: app.podcast.Podcast? = null
                // A failed index lookup just skips the direct path
                val indexed = try {
                    EpisodeDatabase.searchIndex.indexFor(service).lookup(episodeId)
                } catch (e: Exception) {
                    null
                }
                // On an index hit, only the podcast named by indexed.podcastId has its episodes
                // fetched. A null from loadAllPodcasts counts as an empty list.
                if (indexed != null) {
                    val podcast = (withContext(Dispatchers.IO) { repo.loadAllPodcasts() } ?: emptyList())
                        .firstOrNull { it.id == indexed.podcastId }
                    if (podcast != null) {
                        // Episode fetch errors fall through to the subscription search
                        val episodes: List<app.podcast.Episode> = try {
                            withContext(Dispatchers.IO) { repo.fetchEpisodes(podcast) }
                        } catch (e: Exception) {
                            emptyList()
                        }
                        // found stays null if the indexed podcast no longer lists the episode,
                        // which sends control on to the subscription search.
                        found = episodes.firstOrNull { it.id == episodeId }
                        if (found != null) foundPodcast = podcast
                    }
                }

                // Reached when there was no index hit, when the indexed podcast was not among the
                // loaded ones, or when its episode list lacked the id.
                if (found == null) {
                    val match = findEpisode(repo, episodeId)
                    if (match != null) {
                        found = match.first
                        foundPodcast = match.second
                    }
                }

                if (found != null) {
                    val replayIntent = Intent()
                    // foundPodcast is set on every path that sets found, so the title and image
                    // extras are added whenever an episode was found.
                    if (foundPodcast != null) {
                        replayIntent.putExtra("com.sampleuser.bbcradioplayer.EXTRA_PODCAST_TITLE", foundPodcast.title)
                        replayIntent.putExtra("com.sampleuser.bbcradioplayer.EXTRA_PODCAST_IMAGE", foundPodcast.imageUrl)
                    }
                    if (playlistId != null) replayIntent.putExtra("com.sampleuser.bbcradioplayer.EXTRA_PLAYLIST_ID", playlistId)
                    service.B(found, replayIntent)
                } else {
                    // When every source misses, nothing is played and only a warning is logged.
                    android.util.Log.w("RadioService", "replayEpisodeById: episode not found for id: $episodeId")
                }
            } catch (e: Exception) {
                android.util.Log.e("RadioService", "replayEpisodeById: network lookup failed for id: $episodeId", e)
            }
        } catch (e: Exception) {
            android.util.Log.e("RadioService", "replayEpisodeById: unexpected error for id: $episodeId", e)
        }
    }

    /**
     * Search for an episode within only subscribed podcasts.
     * Uses SharedPreferences to get subscription IDs directly.
     */
    private suspend fun findEpisode(repo: PodcastRepository, id: String): Pair<Episode, Podcast>? {
        // All podcasts are fetched first, then filtered against the stored id set. An absent set
        // is treated as empty, and the search then returns null without fetching any episodes.
        val podcasts = withContext(Dispatchers.IO) { repo.fetchPodcasts() }
        // Get subscribed podcast IDs from SharedPreferences
        val prefs = service.getSharedPreferences("podcast_subscriptions", android.content.Context.MODE_PRIVATE)
        val subscribedIds = prefs.getStringSet("subscribed_ids", emptySet()) ?: emptySet()

        for (pod in podcasts) {
            if (!subscribedIds.contains(pod.id)) continue
            // An error fetching one podcast's episodes is logged and the loop moves on. The first
            // subscribed podcast, in fetchPodcasts order, that lists the id is returned.
            try {
                val episodes = withContext(Dispatchers.IO) { repo.fetchEpisodes(pod) }
                val match = episodes.firstOrNull { it.id == id }
                if (match != null) {
                    return match to pod
                }
            } catch (e: Exception) {
                android.util.Log.d("RadioService", "replayEpisodeById: skipping podcast ${pod.id} due to error: ${e.message}")
            }
        }
        return null
    }

}
