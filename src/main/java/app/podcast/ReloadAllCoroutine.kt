/*
 * Reloads all podcasts exactly as loading does: fetchPodcasts with false.
 */
package app.podcast

suspend fun PodcastRepository.reloadAllCoroutine(): List<Podcast> {
    return fetchPodcasts(false)
}
