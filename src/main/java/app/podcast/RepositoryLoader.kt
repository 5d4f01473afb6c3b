/*
 * Delegates to the repository's podcast loading call with false as its argument.
 */
package app.podcast

internal suspend fun repositoryLoader(repo: PodcastRepository)
 = repo.loadPodcasts(false)
