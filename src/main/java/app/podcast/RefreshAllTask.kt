/*
 * Refreshes subscriptions without forcing and returns the repository's result.
 */
package app.podcast

private suspend fun refreshAllTask(repository: PodcastRepository) =
    repository.refreshSubscriptions(force = false)
