/*
 * Suspend wrapper returning refreshAll(false) from the given repository. matchPodcast calls it on
 * the IO dispatcher.
 */
package app.podcast

internal suspend fun repositoryRefresh(repository: PodcastRepository): List<Podcast> =
    repository.refreshAll(false)
