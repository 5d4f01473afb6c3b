/*
 * Loads the podcast list once. For each search it keeps podcasts that pass the search's genre and
 * duration limits, searches the episode cache and then the database, and keeps hits from those
 * podcasts. The first 50 distinct hit IDs form the tracked set. Notification-enabled searches
 * compare that set with their stored seen IDs, while other searches only have their newest date
 * stored.
 */
package app.podcast

import android.content.Context
import android.util.Log
import app.search.EpisodeDatabase

/**
 * Checks saved searches with a non-blank query for matching episodes. For searches with
 * notificationsEnabled, notifies about episodes not seen before and stores the latest seen IDs;
 * for the others, only the latest match date is stored.
 */
suspend fun SavedSearchUpdateChecker(context: Context) {
    // Any failure ends the whole check silently.
    try {
        val savedSearches = getSavedSearches(context).filterNot { it.query.isBlank() }
        if (savedSearches.isEmpty()) return
        val episodeDatabase = EpisodeDatabase.getInstance(context)

        val repository = PodcastRepository(context)
        // Stale RSS data is accepted. A throw or an empty list falls back to the cached podcasts,
        // and the whole check stops if that is empty as well.
        val allPodcasts: List<Podcast> = try {
            repository.getPodcastsFromRss(allowStale = true)
        } catch (e: Exception) {
            emptyList()
        }.let { list -> if (list.isNotEmpty()) list else repository.getCachedPodcasts() }
        if (allPodcasts.isEmpty()) {
            Log.w("SavedSearchManager", "checkForUpdates: no podcast list available, skipping")
            return
        }

        val episodeCache = EpisodeCache(context)

        for (search in savedSearches) {
            val genreSet = search.genres.toSet()
            val filter = PodcastFilter(genreSet, search.minDuration, search.maxDuration, "")
            val matchingIds = repository.filterPodcasts(allPodcasts, filter).map { it.id }.toSet()
            if (matchingIds.isEmpty()) continue

            // The cache is tried first, capped at 500 results from offset 0, and the database is
            // used when the cache result is empty or the cache throws. If the database also
            // throws, the result is an empty list, which takes the no-hits branch below instead of
            // skipping the search.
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
                    emptyList()
                }
            }
            // With no hits at all, notifying searches save an empty ID list with date 0.
            if (candidate.isEmpty()) {
                if (search.notificationsEnabled) {
                    saveSeenEpisodes(context, search.name, emptyList(), 0L)
                }
                continue
            }

            val allMatches = candidate
                .filter { it.podcastId in matchingIds }

                val allMatchesList = allMatches
                    .map { it.id }
                    .distinct()
            // Only the first 50 distinct matching IDs, in search-result order, are tracked. For
            // example, 70 matches keep 50, and zero matches give null and take the branch below.
            val latestAllEpisodeIds = allMatchesList.chunked(50).firstOrNull()
            if (latestAllEpisodeIds.isNullOrEmpty()) {
                if (search.notificationsEnabled) {
                    saveSeenEpisodes(context, search.name, emptyList(), 0L)
                }
                continue
            }

            var latestDate = allMatches
                .maxOfOrNull { SortKeys.parsePubDate(it.pubDate) }
                ?: 0L
            // Zero means no hit had a usable date, so the database supplies the latest date of the
            // tracked IDs. No cached-episode fallback follows.
            if (latestDate == 0L) {
                latestDate = episodeDatabase.getLatestPubDate(latestAllEpisodeIds) ?: 0L
            }

            // This is null when no positive date was found. The null is then passed to
            // saveSeenEpisodes and stops updateLatestMatchDate.
            val notifyLatestDate = latestDate.takeIf { it > 0 }
            if (search.notificationsEnabled) {
                val previousIds = search.lastSeenEpisodeIds.toSet()
                if (previousIds.isEmpty()) {
                    // Seed seen-status on first enabled check without notifying.
                    saveSeenEpisodes(
                        context,
                        search.name,
                        latestAllEpisodeIds,
                        notifyLatestDate
                    )
                    continue
                }

                // Only notify for episodes not already seen
                val newIds = latestAllEpisodeIds.filter { it !in previousIds }
                // For example, stored IDs {a, b} and tracked IDs [c, a, d] give newIds [c, d] and
                // a count of 2.
                if (newIds.isNotEmpty()) {
                    // Takes the title of the first hit, in search order, whose ID is new. It is an
                    // empty string if no such hit is found or its title is null.
                    val latestTitle = allMatches.firstOrNull { it.id in newIds }?.title ?: ""
                    showNewEpisodesNotification(context, search, latestTitle, newIds.size)
                }
                // The tracked IDs and date are saved whether or not anything was new.
                saveSeenEpisodes(
                    context,
                    search.name,
                    latestAllEpisodeIds,
                    notifyLatestDate
                )
            } else {
                // Update latest-date cache only; do not mutate notification seen IDs.
                if (notifyLatestDate != null) {
                    updateLatestMatchDate(
                        context,
                        search.name,
                        notifyLatestDate
                    )
                }
            }
        }
    } catch (e: Exception) { }
}
