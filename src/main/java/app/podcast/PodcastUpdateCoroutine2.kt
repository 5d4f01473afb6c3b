/*
 * Delegates to updatePodcast. Its result and any exception pass to the caller.
 */
package app.podcast

internal suspend fun PodcastRepository.PodcastUpdateCoroutine2(podcast: Podcast) = updatePodcast(podcast)
