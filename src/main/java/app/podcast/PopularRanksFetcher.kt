/*
 * Runs the fragment repository's popular-ranks fetch on the IO dispatcher with arguments 30 and
 * false.
 */
package app.podcast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class PopularRanksFetcher(private val fragment: PodcastsFragment) {
    suspend fun fetch() = withContext(Dispatchers.IO) {
        fragment.repository.fetchPopularRanks(30, false)
    }
}
