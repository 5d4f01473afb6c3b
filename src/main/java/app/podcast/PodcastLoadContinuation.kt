/*
 * Loads podcasts from RSS through the repository, with allowStale set to false.
 */
package app.podcast

internal suspend fun PodcastLoadContinuation(repository: PodcastRepository): List<Podcast> {
    return repository.getPodcastsFromRss(allowStale = false)
}
