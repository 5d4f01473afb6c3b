/*
 * Works one saved search at a time after loading the podcast list once. For each search it keeps
 * podcasts that pass the search's genre and duration limits. It searches the episode cache and
 * then the episode database, and keeps only hits from those podcasts. The newest date comes from
 * the hits' own dates, or else a database lookup, or else cached episode lists.
 */
package app.podcast

import android.content.Context
import android.util.Log
import app.search.EpisodeDatabase

/**
 * Refreshes latestMatchDate for all saved searches with a non-blank query without sending notifications.
 */
suspend fun LatestMatchDateRefresher(context: Context) {
    // Any failure ends the whole refresh silently.
    try {
        val savedSearches = getSavedSearches(context).filterNot { it.query.isBlank() }
        if (savedSearches.isEmpty()) return
        val episodeDatabase = EpisodeDatabase.getInstance(context)
        val repository = PodcastRepository(context)
        // Stale RSS data is accepted. A throw or an empty result falls back to the cached podcast
        // list, and the refresh stops only if that is empty too.
        val allPodcasts: List<Podcast> = try {
            repository.getPodcastsFromRss(allowStale = true)
        } catch (e: Exception) {
            emptyList()
        }.let { list -> if (list.isNotEmpty()) list else repository.getCachedPodcasts() }
        if (allPodcasts.isEmpty()) {
            Log.w("SavedSearchManager", "refreshLatestMatchDates: no podcast list available, skipping")
            return
        }
        val episodeCache = EpisodeCache(context)

        for (search in savedSearches) {
            val genreSet = search.genres.toSet()
            val filter = PodcastFilter(genreSet, search.minDuration, search.maxDuration, "")
            val matchingIds = repository.filterPodcasts(allPodcasts, filter)
                .map { it.id }
                .toSet()
            // No podcast passes this search's filters, so no episode can match.
            if (matchingIds.isEmpty()) continue

            // The cache is searched first, capped at 500 results from offset 0. An empty or failed
            // cache search falls through to the database with the same cap, and a database error
            // skips only this search.
            val candidate = try {
                episodeCache.searchEpisodes(
                    limit = 500,
                    offset = 0,
                    query = search.query
                ).ifEmpty {
                    EpisodeDatabase.searchEpisodes(
                        episodeDatabase,
                        search.query,
                        500
                    )
                }
            } catch (e: Exception) {
                try {
                    EpisodeDatabase.searchEpisodes(
                        episodeDatabase,
                        search.query,
                        500
                    )
                } catch (retryError: Exception) {
                    continue
                }
            }
            if (candidate.isEmpty()) continue

            val allMatches = candidate
                .filter { it.podcastId in matchingIds }

            val allMatchesList = allMatches
                .map { it.id }
                .distinct()

            // Takes the first 50 distinct IDs in search-result order. For example, 120 IDs give
            // the first 50, and no matches give null.
            val latestAllEpisodeIds = allMatchesList.chunked(50).firstOrNull()

            var latestDate = allMatches
                .maxOfOrNull { SortKeys.parsePubDate(it.pubDate) }
                ?: 0L
            // Zero means no hit yielded a usable date, so the database is asked for the latest
            // date of those 50 IDs.
            if (latestDate == 0L && !latestAllEpisodeIds.isNullOrEmpty()) {
                latestDate = episodeDatabase.getLatestPubDate(latestAllEpisodeIds) ?: 0L
            }
            // As a last resort, each match is looked up in its podcast's cached episodes, and
            // matches with no cache or no entry are skipped.
            if (latestDate == 0L) {
                for (match in allMatches) {
                    val episodes = repository.getCachedEpisodes(match.podcastId) ?: continue
                    val matchEpisode = episodes.firstOrNull { it.id == match.id } ?: continue
                    val epDate = SortKeys.parsePubDate(matchEpisode.pubDate)
                    if (epDate > latestDate) {
                        latestDate = epDate
                    }
                }
            }
            // If the result is still zero, the stored date is left untouched.
            if (latestDate > 0L) {
                updateLatestMatchDate(
                    context,
                    search.name,
                    latestDate
                )
            }
        }
    } catch (e: Exception) { }
}
