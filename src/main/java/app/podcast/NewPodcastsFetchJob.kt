/*
 * Fetches new episodes for the subscribed podcasts, grouped per podcast, without forcing a
 * refresh.
 */
package app.podcast

suspend fun PodcastsFragment.fetchNewPodcasts(): Map<Podcast, List<Episode>> =
    repository.fetchAndGroupNewEpisodes(subscribed, force = false)
