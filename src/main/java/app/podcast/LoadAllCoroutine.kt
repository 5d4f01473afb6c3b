/*
 * Runs loadItem for every podcast concurrently in the receiver scope and returns the pairs in
 * input order.
 */
package app.podcast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll

internal suspend fun CoroutineScope.loadAll(items: List<Podcast>, repository: PodcastRepository): List<Pair<Podcast, Boolean>> =
    items.map { item ->
        async { loadItem(item, repository) }
    }.awaitAll()
