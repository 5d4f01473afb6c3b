package app.podcast

/**
 * Passes false, the same flag used when resolving series images.
 */
suspend fun refreshPodcasts(repository: PodcastRepository): List<Podcast> =
    repository.loadPodcasts(false)
