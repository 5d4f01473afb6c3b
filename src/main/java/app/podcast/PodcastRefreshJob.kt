package app.podcast

/**
 * Passes false, the same flag used when resolving series images.
 */
class PodcastRefreshJob(private val repository: PodcastRepository) {
suspend fun invoke(): List<Podcast> =
    repository.loadPodcasts(false)
}
