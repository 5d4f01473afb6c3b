package app.podcast

/**
 * Only the first page, offset 0, up to 100 episodes.
 */
suspend fun loadPodcastPage(repository: PodcastRepository, podcast: Podcast): List<Episode> =
    repository.fetchEpisodesPage(podcast, 0, 100)
