/*
 * Fetches podcasts from the repository without forcing a refresh and returns the result untyped.
 */
package app.podcast

class RepositoryLoader2(private val repository: PodcastRepository) {
    suspend fun load(): Any? = repository.fetchPodcasts(forceRefresh = false)
}
