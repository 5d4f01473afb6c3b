/*
 * Delegates to the repository's refresh with forceRefresh false and returns its result unchanged.
 */
package app.podcast

internal suspend fun refresh(repository: PodcastRepository) =
    repository.refresh(forceRefresh = false)
