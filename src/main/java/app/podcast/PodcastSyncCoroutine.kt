package app.podcast

/**
 * Delegates to the companion-level sync and returns its result untyped.
 */
suspend fun syncPodcast(helper: Podcast, repository: PodcastRepository): Any? {
    return PodcastRepository.sync(helper)
}
