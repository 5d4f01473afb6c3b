/*
 * Reads the repository and subscribed list from the fragment, then calls loadEpisodes with false
 * on the IO dispatcher.
 */
package app.podcast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SubscriptionRefresher(private val viewModel: PodcastsFragment) {
    // Load subscriptions off the main thread
    suspend fun refresh() {
        val repo = viewModel.repository
        val subs = viewModel.subscribed
        withContext(Dispatchers.IO) { repo.loadEpisodes(subs, false) }
    }
}
