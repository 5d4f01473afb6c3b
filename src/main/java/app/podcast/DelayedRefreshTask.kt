package app.podcast

import kotlinx.coroutines.withTimeoutOrNull

// Refreshes subscriptions, giving up after five seconds.
private suspend fun delayedRefreshTask(repository: PodcastRepository) =
    withTimeoutOrNull(5000L) {
        // When the time runs out, the refresh is cancelled and the result is null.
        repository.refreshSubscriptions(force = false)
    }
