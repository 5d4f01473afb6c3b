/*
 * Refreshes the podcast list, then tries podcasts in random order until one yields episodes, and
 * plays that podcast's newest episode through the service. The episodes are stored in the
 * service's episode cache before playback, and the podcast id, title and image travel as intent
 * extras. If no podcast has episodes, a RadioServiceTask with 5 is posted to the main handler; if
 * anything throws, one with 6 is posted.
 */
package app.podcast

import android.content.Intent
import android.util.Log

import com.ralbelix.bbcradioplayer.RadioService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Plays the latest episode of a randomly chosen podcast that has episodes.
 */
class RandomPodcastPlayer(private val service: RadioService, @Suppress("UNUSED_PARAMETER") continuation: Any? = null) : ScopeTask<Unit>() {
    override suspend fun runTask() = play()


    suspend fun play() {
        try {
            val repo = PodcastRepository(service)
            val podcasts = withContext(Dispatchers.IO) {
                val refreshJob = PodcastRefreshJob(repo)
                refreshJob.invoke()
            }
            
            // Pages are loaded one podcast at a time, so the loop stops at the first podcast with
            // episodes without fetching the rest.
            val shuffled = podcasts.shuffled()
            for (podcast in shuffled) {
                val episodes = withContext(Dispatchers.IO) {
                    val loadJob = PodcastPageLoadJob(podcast, repo)
                    loadJob.invoke()
                }
                
                if (episodes.isNotEmpty()) {
                    // Populate cache so playEpisode can find the episode
                    service.podcastEpisodeCache[podcast.id] = episodes
                    // Play the latest episode
                    val episode = episodes.maxWithOrNull(
                        compareBy<Episode> { SortKeys.dateKey(it.pubDate) }.thenBy { it.title }
                    ) ?: episodes.first()
                    val metadata = Intent().apply {
                        putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_ID", podcast.id)
                        putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_TITLE", podcast.title)
                        putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_IMAGE", podcast.imageUrl)
                    }
                    // The episode passed here has the highest date key from its pubDate, with ties
                    // going to the larger title; the fallback to first() is reached only if
                    // maxWithOrNull returns null, which the non-empty check above rules out.
                    service.playEpisode(episode, metadata)
                    return
                }
            }
            
            // If we get here, nothing was found.
            service.mainHandler.post(
                RadioServiceTask(service, 5)
            )
        } catch (e: Exception) {
            Log.e("RadioService", "Error playing random podcast for Android Auto", e)
            service.mainHandler.post(
                RadioServiceTask(service, 6)
            )
        }
    }
}
