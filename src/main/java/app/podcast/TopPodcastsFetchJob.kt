/*
 * Loads the top podcasts mapped to integers, passing 30 and allowing cached data.
 */
package app.podcast

suspend fun PodcastsFragment.fetchTopPodcasts(): Map<Podcast, Int> =
    repository.loadTopPodcasts(30, useCache = true)
