/*
 * Starts one async language check per podcast in the given scope, all at once, and waits for every
 * one. Results keep the input order, and if any check fails, awaitAll throws.
 */
package app.podcast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun podcastFetchAll(
    scope: CoroutineScope,
    repository: PodcastRepository,
    results: List<Podcast>
): List<Pair<Podcast, Boolean>> {
    val deferreds = results.map { podcast ->
        scope.async {
            podcastFetch(repository, podcast)
        }
    }
    return deferreds.awaitAll()
}
