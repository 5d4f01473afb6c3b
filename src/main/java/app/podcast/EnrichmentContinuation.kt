/*
 * Suspending block that fetches feeds on the IO dispatcher. On return it checks that the search is
 * still current before putting the enriched episodes into both the cached results and the adapter
 * rows.
 */
package app.podcast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.isActive
import kotlinx.coroutines.withContext
import kotlin.coroutines.Continuation

/**
 * Started by EpisodeListUpdater for search hits whose episodes lack details: reads the feeds of
 * their podcasts, puts the full episodes in the hits and the shown rows, then keeps the search.
 */
class EnrichmentContinuation(
    private val generation: Long,
    private val podcasts: List<*>,
    private val fragment: PodcastsFragment,
    private val pairs: List<*>,
    private val query: String,
    private val genres: List<*>,
    private val selected: List<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val full = withContext(Dispatchers.IO) {
            // A feed that throws adds nothing; episodes are keyed by id, so a duplicate id keeps
            // the one from the later feed.
            podcasts.flatMap { p -> try { fragment.repository.fetchEpisodes(p as Podcast) } catch (e: Exception) { emptyList() } }.associateBy { it.id }
        }
        // Drops the work if the scope was cancelled or a newer search has changed
        // searchGeneration.
        if (!scope.isActive || generation != fragment.searchGeneration) return
        // Hits whose id is missing from the feeds keep their original pair.
        val enriched = pairs.map { val pair = it as Pair<*, *>; full[(pair.first as Episode).id]?.let { e -> Pair(e, pair.second) } ?: pair }
        fragment.resultsAdapter?.let { adapter ->
            for (i in adapter.items.indices) {
                val item = adapter.items[i]
                if (item is EpisodeItem) full[item.episode.id]?.let { adapter.items[i] = EpisodeItem(it, item.podcast) }
            }
            adapter.notifyDataSetChanged()
        }
        PodcastsFragment.cacheSearchResults(fragment, SearchResultsState(query, genres, selected, enriched, true))
    }
}
