/*
 * Fetches podcasts from the repository without forcing a refresh and keeps the inferred result
 * type.
 */
package app.podcast

class RepositoryRefresher(private val repository: PodcastRepository) {
    suspend fun refresh() = repository.fetchPodcasts(forceRefresh = false)
}
