package app.podcast

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads last played times, falling back to a forced refresh and then
 * to the times the repository already holds.
 */
internal suspend fun forceRefreshLoader(owner: PodcastsFragment): Map<String, Long> {
    val lastPlayedMs = withContext(Dispatchers.IO) { DateBoundsLoader(owner.podcasts, owner.repository, false).load() }
    
    // Keeps only the millisecond timestamps, keyed as returned.
    val lastPlayedTimes = lastPlayedMs.mapValues { it.value.last }
    
    if (lastPlayedTimes.isNotEmpty()) return lastPlayedTimes
    
    // Second attempt forces recomputation; entries with zero or negative times are dropped as
    // unknown.
    val computedTimes = withContext(Dispatchers.IO) { DateBoundsLoader(owner.podcasts, owner.repository, forceRefresh = true).load() }
    val mapped = computedTimes.mapValues { it.value.last }.filter { it.value > 0L }
    
    if (mapped.isNotEmpty()) return mapped
    
    // Final fallback; may still be empty if nothing has played.
    return owner.repository.getCachedUpdateTimes(owner.podcasts)
}
