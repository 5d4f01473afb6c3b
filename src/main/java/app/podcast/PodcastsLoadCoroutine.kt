/*
 * Returns the repository's podcast list from fetchPodcasts, called with false.
 */
package app.podcast

suspend fun PodcastRepository.loadPodcastsCoroutine(): List<Podcast> {
    return fetchPodcasts(false)
}
