package app.podcast

/**
 * Delegates to the repository's update of the podcast and returns its result untyped.
 */
suspend fun syncPodcast(helper: Podcast, repository: PodcastRepository): Any? {
    return repository.updatePodcast(helper)
}
