package app.podcast

class RepositoryRefreshJob(private val repository: PodcastRepository, @Suppress("UNUSED_PARAMETER") continuation: Any? = null) : ScopeTask<List<Podcast>>() {
    override suspend fun runTask() = execute()

    /**
     * Uses cached podcasts when available rather than forcing a network refresh.
     */
    suspend fun execute(): List<Podcast> {
        return repository.fetchPodcasts(forceRefresh = false)
    }
}
