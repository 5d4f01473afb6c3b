/*
 * Reloads podcasts by calling fetchPodcasts(false) and returning its list unchanged.
 */
package app.podcast

suspend fun PodcastRepository.reloadPodcastsCoroutine(): List<Podcast> {
    return fetchPodcasts(false)
}
