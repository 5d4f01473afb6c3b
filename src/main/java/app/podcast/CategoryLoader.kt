package app.podcast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads the fragment's podcasts on a background thread with a forced refresh.
 */
internal suspend fun categoryLoader(owner: PodcastsFragment) =
    withContext(Dispatchers.IO) {
        // force = true bypasses cached subscriptions.
        LoadSubscriptionsLambda(owner.podcasts, owner.repository, null, true).d(Unit)
    }
