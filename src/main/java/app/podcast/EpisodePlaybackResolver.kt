/*
 * Resolves an episode id to a playable episode and starts it on the radio service. It tries four
 * sources in turn and stops at the first hit: the feeds of subscribed podcasts, the saved-episodes
 * list, downloads, and finally the local search index followed by a fetch of the parent podcast's
 * episodes. Each hit goes through play, which packs the podcast title, image and optional playlist
 * id into an intent for the service. Network and disk fetches run on the IO dispatcher, and errors
 * are logged rather than thrown. The service's isResolvingEpisode flag is cleared once resolution
 * ends, whatever the outcome.
 */
package app.podcast

import android.content.Context
import android.content.Intent
import android.util.Log
import app.search.EpisodeDatabase
import com.ralbelix.bbcradioplayer.RadioService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class EpisodePlaybackResolver(
    private val service: RadioService,
    private val episodeId: String,
    private val playlistId: String?,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null
) : ScopeTask<Unit>() {
    /**
     * Delegates to resolve, so running this as a ScopeTask and calling resolve directly behave the
     * same.
     */
    override suspend fun runTask() = resolve()

    suspend fun resolve() {
        try {
            val repo = PodcastRepository(service)
            if (tryPlayFromSubscribedPodcasts(repo)) return
            try {
                if (tryPlayFromSavedEpisodes()) return
                if (tryPlayFromDownloads()) return
            } catch (e: Exception) {
                Log.e("RadioService", "Error searching saved episodes for id: $episodeId", e)
                return
            }
            try {
                tryPlayFromIndex(repo)
            } catch (e: Exception) {
                Log.e("RadioService", "Error resolving episode via index for id: $episodeId", e)
            }
        } catch (e: Exception) {
            Log.e("RadioService", "Error auto-playing podcast episode $episodeId", e)
        } finally {
            // Runs on every exit path, including the early returns above.
            service.isResolvingEpisode = false
        }
    }

    private suspend fun tryPlayFromSubscribedPodcasts(repo: PodcastRepository): Boolean {
        val podcasts = withContext(Dispatchers.IO) { repo.fetchPodcasts(forceRefresh = false) }
        // A missing preference gives an empty set, so no podcast matches and the method returns
        // false.
        val subscribedIds = service.getSharedPreferences("podcast_subscriptions", Context.MODE_PRIVATE)
            .getStringSet("subscribed_ids", emptySet()) ?: emptySet()

        var foundPodcast: Podcast? = null
        var foundEpisode: Episode? = null
        for (podcast in podcasts) {
            if (subscribedIds.contains(podcast.id)) {
                try {
                    // Feeds are fetched one subscribed podcast at a time. The loop stops at the
                    // first podcast that contains the id, so podcasts earlier in the fetched list
                    // take precedence.
                    val episodes = withContext(Dispatchers.IO) { repo.fetchEpisodes(podcast.rssUrl) }
                    val episode = episodes.find { it.id == episodeId }
                    if (episode != null) {
                        foundPodcast = podcast
                        foundEpisode = episode
                        break
                    }
                } catch (e: Exception) {
                    // A podcast whose episodes cannot be fetched is skipped
                }
            }
        }
        if (foundEpisode == null) return false
        // foundPodcast is always set together with foundEpisode, so both are non-null here.
        play(foundEpisode, foundPodcast?.title, foundPodcast?.imageUrl)
        return true
    }

    private fun tryPlayFromSavedEpisodes(): Boolean {
        val savedEntries = loadEpisodeList(service, "saved")
            .map { ListEntry(it.id, it.title, it.description, it.imageUrl, it.audioUrl, it.pubDate, it.durationMins, it.podcastId, it.podcastTitle, it.savedAtMs) }
            .toMutableList()
        // If the same id appears more than once, the first saved entry wins; its own image is
        // passed as the podcast image.
        savedEntries.firstOrNull { it.id == episodeId }?.let { entry ->
            val episode = Episode(entry.id, entry.title, entry.description, entry.audioUrl, entry.imageUrl, entry.pubDate, entry.durationMins, entry.podcastId)
            play(episode, entry.podcastTitle, entry.imageUrl)
            return true
        }
        return false
    }

    private fun tryPlayFromDownloads(): Boolean {
        val downloadEntry = findDownloadedEpisode(service, episodeId) ?: return false
        // The service builds the Episode from the download entry.
        val episode = service.episodeFromDownload(downloadEntry)
        play(episode, downloadEntry.podcastTitle, downloadEntry.imageUrl)
        return true
    }

    private suspend fun tryPlayFromIndex(repo: PodcastRepository) {
        val indexedEntry = EpisodeDatabase.getInstance(service).findEpisode(episodeId)
        if (indexedEntry == null) {
            Log.w("RadioService", "Episode not found for id: $episodeId")
            return
        }
        Log.d("RadioService", "Found episode in local index (podcast=${indexedEntry.podcastId}), attempting to fetch parent podcast episodes")
        // A null list counts as empty, so the podcast lookup below simply fails.
        val podcasts = withContext(Dispatchers.IO) { repo.fetchPodcasts(forceRefresh = false) } ?: emptyList()
        val podcast = podcasts.find { it.id == indexedEntry.podcastId }
        if (podcast == null) {
            Log.w("RadioService", "Indexed episode references unknown podcast id: ${indexedEntry.podcastId}")
            return
        }
        // A failed remote fetch counts as an empty episode list
        val episodes = try {
            // Uses cached data where available because forceRefresh is false.
            withContext(Dispatchers.IO) { repo.refreshPodcastEpisodes(podcast, forceRefresh = false) }
        } catch (e: Exception) {
            emptyList<Episode>()
        }
        episodes.find { it.id == episodeId }?.let { episode ->
            play(episode, podcast.title, podcast.imageUrl)
        } ?: Log.w("RadioService", "Indexed episode found but remote fetch didn't return the audio URL for id: $episodeId")
    }

    private fun play(episode: Episode, podcastTitle: String?, podcastImage: String?) {
        val playIntent = Intent().apply {
            putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_TITLE", podcastTitle)
            putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_IMAGE", podcastImage)
            // The playlist extra is added only when a playlist id was given, so the receiver can
            // tell its absence apart.
            if (playlistId != null) {
                putExtra("com.example.bbcradioplayer.EXTRA_PLAYLIST_ID", playlistId)
            }
        }
        service.playPodcastEpisode(episode, playIntent)
    }
}
