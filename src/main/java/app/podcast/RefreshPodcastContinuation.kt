package app.podcast

// Refreshes the podcast through the repository.
suspend fun refreshPodcastContinuation(podcast: Podcast, repository: PodcastRepository) =
    repository.refreshPodcast(podcast)
