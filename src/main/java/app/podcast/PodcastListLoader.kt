/*
 * Asks the repository for its podcast list, passing false as the flag.
 */
package app.podcast

internal suspend fun podcastListLoader(repo: PodcastRepository)
 = repo.loadPodcasts(false)
