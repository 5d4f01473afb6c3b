/*
 * Thin suspend wrappers that forward to the repository, passing false as the second argument to
 * both refreshAll and refreshPodcasts.
 */
package app.podcast

internal suspend fun podcastList(repository: PodcastRepository): List<Podcast> {
    return repository.refreshAll(false)
}

internal suspend fun refreshPodcastList(repository: PodcastRepository, podcasts: List<Podcast>) =
    repository.refreshPodcasts(podcasts, false)
