package app.podcast

class RepositoryRefreshJob(private val repository: PodcastRepository) : suspend (kotlinx.coroutines.CoroutineScope) -> List<Podcast> {
    // The form Java callers build it in, a block for runBlocking
    constructor(repository: PodcastRepository, continuation: kotlin.coroutines.Continuation<*>?) : this(repository)

    override suspend fun invoke(scope: kotlinx.coroutines.CoroutineScope): List<Podcast> = execute()

    /**
     * Uses cached podcasts when available rather than forcing a network refresh.
     */
    suspend fun execute(): List<Podcast> {
        return repository.fetchPodcasts(forceRefresh = false)
    }
}
