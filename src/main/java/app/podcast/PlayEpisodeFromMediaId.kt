/*
 * Resolves an episode id to a playable Episode and passes it, with podcast title and image extras,
 * to the service's playEpisode. play first searches the feeds, refreshing the repository without
 * forcing and then updating each subscribed podcast on the IO pool. Only when no feed holds the id
 * does it fall through to searchSavedEpisodes, which tries the saved list and then the downloaded
 * episodes. Both stages catch and log their own exceptions, so a failed lookup ends in a log line
 * rather than an error to the caller, and at most one episode is played per run.
 */
package app.podcast

import android.content.Context
import android.content.Intent
import android.util.Log
import com.ralbelix.bbcradioplayer.RadioService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Plays the episode with the given id, looking first through the subscribed podcasts'
 * feeds, then through saved episodes and finally through downloaded episodes.
 */
internal class PlayEpisodeFromMediaId(
    private val service: RadioService,
    private val episodeId: String,
    private val mediaId: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null,
) : ScopeTask<Unit>() {
    override suspend fun runTask() = play()

    suspend fun play() {
        try {
            val repository = PodcastRepository(service)
            val allPodcasts = withContext(Dispatchers.IO) { repository.refresh(forceRefresh = false) }

            val prefs = service.getSharedPreferences("podcast_subscriptions", Context.MODE_PRIVATE)
            // getStringSet is nullable in the platform API, so a missing set falls back to empty.
            // In that case no podcast feed is searched and the saved and downloaded lists decide.
            val subscribedIds = prefs.getStringSet("subscribed_ids", emptySet()) ?: emptySet()

            var targetEpisode: Episode? = null
            var podcast: Podcast? = null

            for (p in allPodcasts) {
                if (p.id !in subscribedIds) continue

                // Each podcast's update is caught on its own, so one failing feed only skips that
                // podcast. The first feed holding the id wins and the loop stops.
                try {
                    val episodes = withContext(Dispatchers.IO) { repository.updatePodcast(p) }
                    val episode = episodes.firstOrNull { it.id == episodeId }
                    if (episode != null) {
                        targetEpisode = episode
                        podcast = p
                        break
                    }
                } catch (e: Exception) {
                    // continue to next podcast
                }
            }

            if (targetEpisode != null) {
                val episode = targetEpisode
                val extras = Intent().apply {
                    podcast?.let {
                        putExtra(com.ralbelix.bbcradioplayer.RadioService.EXTRA_PODCAST_TITLE, it.title)
                    }
                    podcast?.let {
                        putExtra(com.ralbelix.bbcradioplayer.RadioService.EXTRA_PODCAST_IMAGE, it.imageUrl)
                    }
                }
                service.playEpisode(episode, extras)
            } else {
                searchSavedEpisodes()
            }
        } catch (e: Exception) {
            Log.e("RadioService", "Error playing episode from mediaId: $mediaId", e)
        }
    }

    private fun searchSavedEpisodes() {
        try {
            val saved = loadEpisodes(service, "saved").map {
                SavedEpisode(
                    it.id, it.title, it.description, it.imageUrl, it.audioUrl,
                    it.pubDate, it.durationMins, it.podcastId, it.podcastTitle, it.savedAtMs
                )
            }
            // Saved episodes are checked before downloaded ones, and a saved match returns below,
            // so a downloaded copy with the same id is not consulted.
            val found = saved.firstOrNull { it.id == episodeId }
            if (found != null) {
                val episode = Episode(
                    id = found.id,
                    title = found.title,
                    description = found.description,
                    audioUrl = found.audioUrl,
                    imageUrl = found.imageUrl,
                    pubDate = found.pubDate,
                    durationMins = found.durationMins,
                    podcastId = found.podcastId
                )
                val extras = Intent().apply {
                    putExtra(com.ralbelix.bbcradioplayer.RadioService.EXTRA_PODCAST_TITLE, found.podcastTitle)
                    // SavedEpisode carries a podcast title but no separate podcast image, so its
                    // own imageUrl is passed as the podcast image.
                    putExtra(com.ralbelix.bbcradioplayer.RadioService.EXTRA_PODCAST_IMAGE, found.imageUrl)
                }
                service.playEpisode(episode, extras)
                return
            }

            val downloaded = findDownloaded(service, episodeId)
            if (downloaded != null) {
                // A downloaded record is turned into a playable episode by
                // RadioService.resolveDownloaded, unlike the saved path, which builds an Episode
                // field by field.
                val localEpisode = RadioService.resolveDownloaded(service, downloaded)
                val extras = Intent().apply {
                    putExtra(com.ralbelix.bbcradioplayer.RadioService.EXTRA_PODCAST_TITLE, downloaded.podcastTitle)
                    putExtra(com.ralbelix.bbcradioplayer.RadioService.EXTRA_PODCAST_IMAGE, downloaded.imageUrl)
                }
                service.playEpisode(localEpisode, extras)
            } else {
                Log.w("RadioService", "Episode not found for id: $episodeId")
            }
        } catch (e: Exception) {
            Log.e("RadioService", "Error searching saved episodes for id: $episodeId", e)
        }
    }
}
