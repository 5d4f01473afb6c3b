package app.podcast

/**
 * Refreshes the podcast repository without forcing a refresh and returns its result.
 */
class SubscriptionReloader(private val repository: PodcastRepository) {
    /**
     * forceRefresh = false lets the repository reuse whatever cached data it keeps.
     */
    suspend fun reload() = repository.refresh(forceRefresh = false)
}
