/*
 * Returns the repository's podcast list, loaded with the flag set to false.
 */
package app.podcast

internal suspend fun podcastsLoader(repo: PodcastRepository) = repo.loadPodcasts(false)
