/*
 * Suspend wrapper that forwards a single podcast to the repository's updatePodcast and returns its
 * result.
 */
package app.podcast

internal suspend fun podcastUpdate(repository: PodcastRepository, p: Podcast) =
    repository.updatePodcast(p)
