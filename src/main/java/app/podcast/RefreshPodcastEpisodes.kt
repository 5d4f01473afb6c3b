/*
 * Fetches a podcast by id on the IO dispatcher with forceRefresh set, using the repository from
 * the given fragment, and returns the result.
 */
package app.podcast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class RefreshPodcastEpisodes(
    private val repository: PodcastDetailFragment,
    private val podcast: Podcast
) {
    suspend fun refresh(): List<Episode> {
        val podcastRepository = repository.repository
        return withContext(Dispatchers.IO) {
            podcastRepository.fetchPodcast(podcast.id, forceRefresh = true)
        }
    }
}
