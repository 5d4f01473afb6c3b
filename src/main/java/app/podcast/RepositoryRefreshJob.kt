package app.podcast

class RepositoryRefreshJob(private val repository: PodcastRepository) {

    /**
     * Uses cached podcasts when available rather than forcing a network refresh.
     */
    suspend fun execute(): List<Podcast> {
        return repository.fetchPodcasts(forceRefresh = false)
    }
}
