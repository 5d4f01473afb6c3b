/*
 * Loads podcasts without forcing a refresh. Any exception passes to the caller.
 */
package app.podcast

internal suspend fun PodcastRepository.RepositoryRefreshCoroutine2() = loadPodcasts(forceRefresh = false)
