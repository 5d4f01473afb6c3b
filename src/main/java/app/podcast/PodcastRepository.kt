/*
 * Serves the podcast catalogue through three layers: a volatile in-memory list, a JSON file in
 * filesDir and the network directory. Each podcast's episodes sit in episodesCache and are also
 * written to EpisodeDatabase. Most getters are aliases that end in fetchPodcasts, fetchEpisodes or
 * loadEpisodes, and those decide between memory and network. SharedPreferences hold two side
 * stores, the episode date bounds and the new-podcast state, each kept as one JSON string. Only
 * fetchEpisodesIfNeeded moves its work onto Dispatchers.IO.
 */
package app.podcast

import android.content.Context
import app.search.EpisodeDatabase
import org.json.JSONArray
import org.json.JSONObject
import java.io.File
import java.util.Locale

/**
 * The podcast catalogue: the directory (OPML) kept in a file cache, each podcast's episodes
 * (RSS) kept in memory and in the local episode index, and the cached first/last episode dates.
 */
class PodcastRepository(context: Context) {
    /**
     * This is the application context, so no activity is held; context below is the same object
     * under a second name.
     */
    @JvmField val appContext: Context = context.applicationContext
    @JvmField val context: Context = appContext
    @JvmField val episodesCache: MutableMap<String, List<Episode>> = LinkedHashMap()
    @JvmField val searchIndex: MutableMap<String, List<*>> = LinkedHashMap()
    /**
     * episodeCache and episodeSearchIndex are the same map objects as episodesCache and
     * searchIndex, not copies, so a write through either name is seen through both.
     */
    @JvmField val episodeCache = episodesCache
    @JvmField val episodeSearchIndex = searchIndex
    @JvmField val cacheFile = File(appContext.filesDir, "podcasts_cache.json")
    /**
     * 24 × 60 × 60 × 1000 = 86,400,000 ms, one day; the L makes the value a Long.
     */
    @JvmField val cacheMaxAgeMs = 24 * 60 * 60 * 1000L
    @JvmField val cacheTtlMillis = cacheMaxAgeMs

    @Volatile
    private var podcasts: List<Podcast>? = null

    /** The directory: from memory, else a fresh file cache, else the network (written back). */
    fun fetchPodcasts(forceRefresh: Boolean = false): List<Podcast> {
        // Without force the order is memory, then a file less than a day old, then the network. A
        // fresh file that is empty or unreadable falls through to the network.
        if (!forceRefresh) {
            podcasts?.let { return it }
            val fresh = cacheFile.exists() && System.currentTimeMillis() - cacheFile.lastModified() < cacheMaxAgeMs
            if (fresh) getCachedPodcasts().takeIf { it.isNotEmpty() }?.let { podcasts = it; return it }
        }
        val fetched = fetchPodcastDirectory()
        // An empty network result falls back to the file at any age. Example: the file was written
        // 30 h ago, so it counts as stale; the network returns nothing, so the 30-hour-old list is
        // returned and held in memory, and later unforced calls return it without asking the
        // network. If the file is empty too, memory stays null and the next call tries the network
        // again.
        if (fetched.isEmpty()) return getCachedPodcasts().also { if (it.isNotEmpty()) podcasts = it }
        savePodcasts(fetched)
        return fetched
    }

    fun loadPodcasts(forceRefresh: Boolean): List<Podcast> = fetchPodcasts(forceRefresh)

    fun refresh(forceRefresh: Boolean): List<Podcast> = fetchPodcasts(forceRefresh)

    fun getPodcasts(): List<Podcast> = fetchPodcasts(false)

    fun loadAllPodcasts(): List<Podcast> = fetchPodcasts(false)

    fun getAllPodcasts(): List<Podcast> = fetchPodcasts(false)

    fun loadCachedPodcasts(): List<Podcast> = getCachedPodcasts()

    /**
     * With allowStale the file is used at any age, and only an empty result leads on to
     * fetchPodcasts.
     */
    fun getPodcastsFromRss(allowStale: Boolean): List<Podcast> =
        if (allowStale) getCachedPodcasts().ifEmpty { fetchPodcasts(false) } else fetchPodcasts(false)

    /** The podcasts held in the file cache, however old. */
    fun getCachedPodcasts(): List<Podcast> {
        if (!cacheFile.exists()) return emptyList()
        return try {
            // Any failure while reading or parsing, even of a single entry, gives an empty list
            // rather than a partial one.
            val arr = JSONArray(cacheFile.readText())
            (0 until arr.length()).map { podcastFromJson(arr.getJSONObject(it)) }
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun savePodcasts(list: List<Podcast>) {
        // Memory is set before the file write, so if writeText throws, the new list is still
        // served from memory.
        podcasts = list
        val arr = JSONArray()
        list.forEach { arr.put(podcastToJson(it)) }
        cacheFile.writeText(arr.toString())
        try {
            // An indexing failure is only logged; the list is saved either way.
            SearchIndex(appContext).indexPodcasts(list)
        } catch (e: Exception) {
            android.util.Log.w("PodcastRepository", "Unable to index podcast titles", e)
        }
    }

    /** Catalogue podcasts whose title or description matches the query in the full-text index. */
    fun titleSearch(index: SearchIndex, query: String): List<Podcast> {
        val byId = fetchPodcasts(false).associateBy { it.id }
        // Results keep the index's order, and hits whose podcastId is not in the catalogue are
        // dropped.
        return index.search(query).mapNotNull { byId[it.podcastId] }
    }

    /** A podcast's episodes from its feed, kept in memory and written to the episode index. */
    fun fetchEpisodes(podcast: Podcast): List<Episode> {
        val episodes = fetchRssEpisodes(podcast.rssUrl, podcast.id)
        // An empty feed result never overwrites: the last in-memory list is returned if there is
        // one. Otherwise the empty list is returned without being stored, so the next loadEpisodes
        // fetches again.
        if (episodes.isEmpty()) return episodesCache[podcast.id] ?: episodes
        episodesCache[podcast.id] = episodes
        try {
            // As with podcasts, an index failure is logged and the episodes are still returned.
            EpisodeDatabase.getInstance(appContext).indexEpisodes(episodes)
        } catch (e: Exception) {
            android.util.Log.w("PodcastRepository", "Unable to index episodes of ${podcast.id}", e)
        }
        return episodes
    }

    /**
     * A URL found in the catalogue goes through the caching fetchEpisodes(podcast). Any other URL
     * is fetched without being cached or indexed, and its id comes from the URL with a trailing
     * ".rss" removed, so a URL ending "feed.rss" is passed as ending "feed".
     */
    fun fetchEpisodes(rssUrl: String): List<Episode> =
        fetchPodcasts(false).firstOrNull { it.rssUrl == rssUrl }?.let { fetchEpisodes(it) }
            ?: fetchRssEpisodes(rssUrl, extractIdFromUrl(rssUrl.removeSuffix(".rss")))

    /**
     * Memory first; only a miss reaches the feed.
     */
    fun loadEpisodes(podcast: Podcast): List<Episode> = episodesCache[podcast.id] ?: fetchEpisodes(podcast)

    fun loadEpisodes(list: List<Podcast>, forceRefresh: Boolean): Map<String, List<Episode>> =
        list.associate { it.id to if (forceRefresh) fetchEpisodes(it) else loadEpisodes(it) }

    fun updatePodcast(podcast: Podcast): List<Episode> = fetchEpisodes(podcast)

    fun getEpisodes(podcastId: String): List<Episode> =
        episodesCache[podcastId] ?: fetchPodcasts(false).firstOrNull { it.id == podcastId }?.let { fetchEpisodes(it) } ?: emptyList()

    fun getCachedEpisodes(podcastId: String): List<Episode>? = episodesCache[podcastId]

    fun getEpisodesForPodcast(podcast: Podcast): List<Episode> = loadEpisodes(podcast)

    fun refreshPodcast(podcast: Podcast): List<Episode> = fetchEpisodes(podcast)

    /**
     * Returns episodes, not a podcast; an id absent from the catalogue gives an empty list.
     */
    fun fetchPodcast(podcastId: String, forceRefresh: Boolean = false): List<Episode> =
        fetchPodcasts(false).firstOrNull { it.id == podcastId }?.let { if (forceRefresh) fetchEpisodes(it) else loadEpisodes(it) } ?: emptyList()

    /** The subscribed podcasts of the catalogue. */
    fun refreshSubscriptions(force: Boolean): List<Podcast> {
        val ids = PodcastSubscriptions.getSubscribedIds(appContext)
        // Catalogue order is kept, and subscribed ids missing from the catalogue are left out.
        return fetchPodcasts(force).filter { it.id in ids }
    }

    /** Fetches the episodes of the given podcasts (by default the subscribed ones) and returns the podcasts. */
    fun refreshPodcasts(podcasts: List<Podcast>? = null, forceRefresh: Boolean = false): List<Podcast> {
        val list = podcasts ?: refreshSubscriptions(false)
        // The returned map is discarded; the call is made to fill episodesCache.
        loadEpisodes(list, forceRefresh)
        return list
    }

    fun refreshAll(forceRefresh: Boolean): List<Podcast> = refreshPodcasts(fetchPodcasts(forceRefresh), forceRefresh)

    /**
     * Per podcast id, the publication time (epoch ms) of its newest episode: the index summary's
     * date bounds (cached), else the newest of its known episodes.
     */
    fun getLatestEpisodeTimes(podcasts: List<Podcast>): Map<String, Long> {
        @Suppress("UNCHECKED_CAST")
        val bounds = CloudPodcastDateBoundsLoader(podcasts, this, null).invoke(null, null) as Map<String, DateBounds>
        return podcasts.associate { p ->
            p.id to (bounds[p.id]?.last ?: loadEpisodes(p).maxOfOrNull { SortKeys.parsePubDate(it.pubDate) } ?: 0L)
        }
    }

    /** The most popular podcasts of the catalogue with their rank. */
    fun loadTopPodcasts(limit: Int, useCache: Boolean): Map<Podcast, Int> {
        val ranks = RemoteSearchApi(appContext).fetchPopularRanks(limit, !useCache).idRanks
        // Podcasts without an Int rank are dropped. Sorting by rank before toMap fixes the map's
        // order: ranks a=3, b=1 give b then a.
        return fetchPodcasts(false).mapNotNull { p -> (ranks[p.id] as? Int)?.let { p to it } }.sortedBy { it.second }.toMap()
    }

    /**
     * fetchedAt is dropped; only the two dates are kept.
     */
    fun getCachedDateBounds(): Map<String, DateBounds> = loadCachedBounds().mapValues { DateBounds(it.value.first, it.value.last) }

    fun filterPodcasts(list: List<Podcast>, filter: PodcastFilter): List<Podcast> = list.filter { p ->
        (filter.genres.isEmpty() || p.getGenres().any { it in filter.genres }) &&
            (filter.minDuration <= 0 || p.typicalDurationMins >= filter.minDuration) &&
            (filter.maxDuration <= 0 || p.typicalDurationMins <= filter.maxDuration) &&
            (filter.searchQuery.isBlank() || matchesQuery(p.title, p.podcastDescription, p.title, filter.searchQuery))
    }

    /**
     * "  Hello   World " becomes "hello world".
     */
    fun normalizeQuery(query: String): String = query.trim().lowercase(Locale.getDefault()).replace(Regex("\\s+"), " ")

    /** Per podcast id, the cached first/last episode dates with the time they were fetched. */
    fun loadCachedBounds(): MutableMap<String, CachedDateBounds> {
        val prefs = appContext.getSharedPreferences("podcast_date_bounds", Context.MODE_PRIVATE)
        val out = LinkedHashMap<String, CachedDateBounds>()
        // With no stored JSON, the result is an empty map.
        val json = prefs.getString("bounds_json", null) ?: return out
        // A parse error stops the loop but keeps the entries read before it; fields missing from
        // an entry read as 0.
        try {
            val o = JSONObject(json)
            for (key in o.keys()) {
                val b = o.getJSONObject(key)
                out[key] = CachedDateBounds(b.optLong("first"), b.optLong("last"), b.optLong("fetchedAt"))
            }
        } catch (e: Exception) {
        }
        return out
    }

    fun saveCachedBounds(cache: Map<String, CachedDateBounds>) {
        val o = JSONObject()
        // The whole stored object is replaced, so callers must pass the full map; saveDateBounds
        // merges before calling this.
        for ((id, b) in cache) o.put(id, JSONObject().put("first", b.first).put("last", b.last).put("fetchedAt", b.fetchedAt))
        appContext.getSharedPreferences("podcast_date_bounds", Context.MODE_PRIVATE).edit()
            .putString("bounds_json", o.toString()).apply()
    }

    /** A podcast's newest and oldest episode dates, read from its feed. */
    fun fetchBoundsAsync(podcast: Podcast): Pair<String, DateBoundsResponse?> {
        val bounds = try {
            // The request blocks the calling thread; connect and read may each take up to 10 s.
            val connection = java.net.URL(serverUrl(podcast.rssUrl)).openConnection() as java.net.HttpURLConnection
            connection.connectTimeout = 10000
            connection.readTimeout = 10000
            connection.setRequestProperty("User-Agent", "British Radio Player/1.0 (Android)")
            // Only a 200 response is parsed. Other codes and any exception give null bounds, and
            // the id is returned either way so each result stays matched to its podcast.
            if (connection.responseCode == 200) connection.inputStream.use { parsePubDateBounds(it) } else null
        } catch (e: Exception) {
            null
        }
        return Pair(podcast.id, bounds)
    }

    /** The podcast's episodes in its chosen order (newest or oldest first). */
    fun sortEpisodes(podcastId: String, episodes: List<Episode>): ArrayList<Episode> =
        ArrayList(episodes.sortedWith(SortComparator2(if (isOldestFirst(appContext, podcastId)) 4 else 5)))

    fun applyEpisodeOrder(podcastId: String, episodes: List<Episode>): List<Episode> = sortEpisodes(podcastId, episodes)

    /** One page of a podcast's episodes in its chosen order. */
    fun fetchEpisodesPage(podcast: Podcast, offset: Int, limit: Int): List<Episode> {
        // The whole list is sorted again on every page call.
        val sorted = sortEpisodes(podcast.id, loadEpisodes(podcast))
        // Example: with 25 episodes, offset 20 and limit 10 give indexes 20 to 24, five episodes.
        // Offset 40 is clamped to 25 and gives an empty page, and so does a negative limit.
        val from = offset.coerceIn(0, sorted.size)
        return sorted.subList(from, minOf(sorted.size, from + limit.coerceAtLeast(0)))
    }

    /** Per subscribed podcast id, its newest episode. */
    fun fetchLatestEpisodePerPodcast(subscriptions: List<Podcast>, force: Boolean): Map<String, Episode> =
        subscriptions.mapNotNull { p ->
            (if (force) fetchEpisodes(p) else loadEpisodes(p)).maxByOrNull { SortKeys.parsePubDate(it.pubDate) }?.let { p.id to it }
        }.toMap()

    /** The subscribed podcasts with their unplayed episodes, newest first; the podcast with the newest episode first. */
    fun fetchAndGroupNewEpisodes(subscriptions: List<Podcast>, force: Boolean): Map<Podcast, List<Episode>> {
        // Played ids are read once and used for all podcasts.
        val played = getPlayedEpisodeIds(appContext)
        // Podcasts with no unplayed episodes are dropped. The rest are ordered by their first
        // episode, the newest, and toMap(LinkedHashMap()) keeps that order.
        return subscriptions.map { p ->
            p to (if (force) fetchEpisodes(p) else loadEpisodes(p)).filter { it.id !in played }.sortedByDescending { SortKeys.parsePubDate(it.pubDate) }
        }.filter { it.second.isNotEmpty() }
            .sortedByDescending { SortKeys.parsePubDate(it.second.first().pubDate) }
            .toMap(LinkedHashMap())
    }

    /** The "New podcasts" state: the podcast ids known at the last check and when each was first seen. */
    fun loadNewPodcastState(): NewPodcastState? {
        // With no saved state the result is null; malformed JSON also gives null.
        val json = appContext.getSharedPreferences("new_podcasts_prefs", Context.MODE_PRIVATE).getString("state_json", null) ?: return null
        return try {
            val o = JSONObject(json)
            val ids = LinkedHashSet<String>()
            // A missing array or object leaves its collection empty, and a missing schemaVersion
            // reads as 0.
            o.optJSONArray("knownIds")?.let { a -> for (i in 0 until a.length()) ids.add(a.getString(i)) }
            val first = LinkedHashMap<String, Long>()
            o.optJSONObject("firstSeenEpochs")?.let { f -> for (id in f.keys()) first[id] = f.getLong(id) }
            NewPodcastState(o.optInt("schemaVersion"), o.optString("generatedAt"), ids, first)
        } catch (e: Exception) {
            null
        }
    }

    /** First-seen times from this device alone: a podcast not seen before is stamped now. */
    fun computeLocalFirstSeen(podcasts: List<Podcast>): Map<String, Long> {
        val prefs = appContext.getSharedPreferences("new_podcasts_prefs", Context.MODE_PRIVATE)
        val seen = JSONObject(prefs.getString("local_first_seen", null) ?: "{}")
        val now = System.currentTimeMillis()
        // Existing stamps are kept and only unseen ids get now. Example: a, stamped earlier at t0,
        // keeps t0, while a new b gets the current time.
        for (p in podcasts) if (!seen.has(p.id)) seen.put(p.id, now)
        // The whole object is written back on every call, and ids of podcasts not passed this time
        // stay stored.
        prefs.edit().putString("local_first_seen", seen.toString()).apply()
        return podcasts.associate { it.id to seen.getLong(it.id) }
    }

    companion object {
        @JvmStatic
        fun saveDateBounds(repository: PodcastRepository, bounds: Map<String, DateBounds>) {
            val now = System.currentTimeMillis()
            // New bounds replace entries with the same id and other stored ids are kept; all new
            // entries share one fetchedAt.
            repository.saveCachedBounds(repository.loadCachedBounds() + bounds.mapValues { CachedDateBounds(it.value.first, it.value.last, now) })
        }

        /** Every word of the query appears in the title, description or podcast title. */
        @JvmStatic
        fun matchesQuery(title: String?, description: String?, podcastTitle: String?, query: String?): Boolean {
            val text = "${title ?: ""} ${description ?: ""} ${podcastTitle ?: ""}".lowercase(Locale.getDefault())
            // Words are split on whitespace and matched as substrings, so "rad" matches "radio". A
            // null or blank query matches everything, since all() of an empty list is true.
            return (query ?: "").lowercase(Locale.getDefault()).split(Regex("\\s+")).filter { it.isNotEmpty() }.all { it in text }
        }

        @JvmStatic
        fun saveNewPodcastState(repository: PodcastRepository, state: NewPodcastState) {
            // These keys match the ones loadNewPodcastState reads.
            val o = JSONObject().put("schemaVersion", state.schemaVersion).put("generatedAt", state.generatedAt)
                .put("knownIds", JSONArray(state.knownIds)).put("firstSeenEpochs", JSONObject(state.firstSeenEpochs as Map<*, *>))
            repository.appContext.getSharedPreferences("new_podcasts_prefs", Context.MODE_PRIVATE).edit().putString("state_json", o.toString()).apply()
        }

        /** The entries of the map whose key is one of the ids. */
        @JvmStatic
        fun retainIds(map: Map<*, *>, ids: Set<*>): Map<String, Long> =
            map.filterKeys { it in ids }.entries.associate { it.key as String to (it.value as Number).toLong() }
    }

    /** Per podcast id, the newest episode time among the episodes already in memory (0 when none are). */
    fun getCachedUpdateTimes(podcasts: List<Podcast>): LinkedHashMap<String, Long> =
        podcasts.associateTo(LinkedHashMap()) { p -> p.id to (episodesCache[p.id]?.maxOfOrNull { SortKeys.parsePubDate(it.pubDate) } ?: 0L) }

    /**
     * When not forced, this behaves like loadEpisodes.
     */
    fun refreshPodcastEpisodes(podcast: Podcast, forceRefresh: Boolean): List<Episode> =
        if (forceRefresh) fetchEpisodes(podcast) else getCachedEpisodes(podcast.id) ?: fetchEpisodes(podcast)

    /**
     * The result is cast, so any other return type throws ClassCastException here.
     */
    fun fetchPopularRanks(limit: Int, forceRefresh: Boolean): PopularPodcastRanking =
        TopPodcastsLoader(this, limit, forceRefresh, null).d(Unit) as PopularPodcastRanking

    /** Writes the podcast into the cached catalogue, in place of the one with its id or at the end. */
    fun savePodcast(podcast: Podcast) {
        // fetchPodcasts may reach the network. savePodcasts then rewrites the whole list to
        // memory, the file and the title index.
        val list = fetchPodcasts(false)
        savePodcasts(if (list.any { it.id == podcast.id }) list.map { if (it.id == podcast.id) podcast else it } else list + podcast)
    }

    /** Per podcast id, the newest episode date held in the date-bounds cache (podcasts without one left out). */
    fun getCachedLatestDates(podcasts: List<Podcast>): Map<String, Long> {
        // fetchedAt is not checked, so cached entries of any age are used.
        val cached = loadCachedBounds()
        return podcasts.mapNotNull { p -> cached[p.id]?.let { p.id to it.last } }.toMap()
    }

    /** Per podcast id, how many of its episodes are held in memory (podcasts without any left out). */
    fun getCachedEpisodeCounts(podcasts: List<Podcast>): Map<String, Int> =
        podcasts.mapNotNull { p -> episodesCache[p.id]?.let { p.id to it.size } }.toMap()

    /** Per podcast id, its newest episode among those held in memory. */
    fun getCached(podcasts: List<Podcast>): Map<String, Episode> =
        podcasts.mapNotNull { p -> episodesCache[p.id]?.maxByOrNull { SortKeys.parsePubDate(it.pubDate) }?.let { p.id to it } }.toMap()

    /** A podcast's episodes: the cached ones unless a refresh is forced, else its feed's (FetchEpisodesCoroutine), off the main thread. */
    @Suppress("UNCHECKED_CAST")
    suspend fun fetchEpisodesIfNeeded(podcast: Podcast, forceRefresh: Boolean): List<Episode> =
        kotlinx.coroutines.withContext(kotlinx.coroutines.Dispatchers.IO, FetchEpisodesCoroutine(this, podcast, forceRefresh, null) as suspend kotlinx.coroutines.CoroutineScope.() -> List<Episode>)
}
