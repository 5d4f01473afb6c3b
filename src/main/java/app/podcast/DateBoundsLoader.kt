/*
 * Builds a map from podcast id to date bounds for the given podcasts. Each bound comes from the
 * local search index first, then from a cached entry that is still fresh, and otherwise from a
 * network fetch. The remaining podcasts are fetched concurrently. The repository's cache map is
 * updated in place and written back once, just before returning.
 */
package app.podcast

import app.search.EpisodeDatabase
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

internal class DateBoundsLoader(
    private val podcasts: List<Podcast>,
    private val repository: PodcastRepository,
    private val forceRefresh: Boolean,
) {
    suspend fun load(): Map<String, DateBounds> {
        try {
            val result = mutableMapOf<String, DateBounds>()
            val cache = repository.loadCachedBounds()
            val now = System.currentTimeMillis()

            // If reading the index fails, it is logged and treated as having no index data, so
            // every podcast falls through to the cache or a fetch.
            val indexBounds = try {
                EpisodeDatabase.searchIndex
                    .indexFor(repository.appContext)
                    .dateBoundsFor(podcasts.map { it.id })
            } catch (e: Exception) {
                android.util.Log.w("PodcastRepository", "Unable to read podcast bounds from local index", e)
                emptyMap()
            }

            val toFetch = mutableListOf<Podcast>()
            for (podcast in podcasts) {
                val podcastId = podcast.id
                val indexed = indexBounds[podcastId]
                val cachedEntry = cache[podcastId]
                // Index data wins even when forceRefresh is set, and the cache entry is restamped
                // with now. The pair's second element becomes the first DateBounds value.
                if (indexed != null) {
                    result[podcastId] = DateBounds(indexed.second, indexed.first)
                    cache[podcastId] = CachedDateBounds(indexed.second, indexed.first, now)
                } else if (!forceRefresh && cachedEntry != null &&
                    (now - cachedEntry.fetchedAt) < repository.cacheTtlMillis) {
                    // A cached entry is used only without forceRefresh and only when it is younger
                    // than the TTL. With a TTL of 60000, an entry fetched 59999 ms ago is used,
                    // and one fetched 60000 ms ago is refetched.
                    result[podcastId] = DateBounds(cachedEntry.first, cachedEntry.last)
                } else {
                    toFetch.add(podcast)
                }
            }

            // Fetch every uncached podcast concurrently
            if (toFetch.isNotEmpty()) {
                android.util.Log.d(
                    "PodcastRepository",
                    "Fetching podcast episode date bounds for ${toFetch.size} podcasts in parallel",
                )
                // If any fetch throws, coroutineScope cancels the others and rethrows. The outer
                // catch then returns an empty map, so the index and cache results are lost and the
                // cache is not saved.
                val fetched = coroutineScope {
                    toFetch.map { podcast -> async { repository.fetchBoundsAsync(podcast) } }
                        .map { it.await() }
                }
                for ((podcastId, bounds) in fetched) {
                    // A null result leaves the podcast out of both the result and the cache. A
                    // missing start or end is stored as 0.
                    if (bounds == null) continue
                    val start = bounds.start ?: 0L
                    val end = bounds.end ?: 0L
                    result[podcastId] = DateBounds(start, end)
                    cache[podcastId] = CachedDateBounds(start, end, now)
                }
            }

            repository.saveCachedBounds(cache)
            return result
        } catch (e: Exception) {
            android.util.Log.e("PodcastRepository", "Error fetching podcast episode date bounds", e)
            return emptyMap()
        }
    }
}
