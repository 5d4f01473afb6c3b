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
    @JvmField val appContext: Context = context.applicationContext
    @JvmField val context: Context = appContext
    @JvmField val episodesCache: MutableMap<String, List<Episode>> = LinkedHashMap()
    @JvmField val searchIndex: MutableMap<String, List<Episode>> = episodesCache
    @JvmField val cacheFile = File(appContext.filesDir, "podcasts_cache.json")
    @JvmField val cacheMaxAgeMs = 24 * 60 * 60 * 1000L
    @JvmField val cacheTtlMillis = cacheMaxAgeMs

    @Volatile
    private var podcasts: List<Podcast>? = null

    /** The directory: from memory, else a fresh file cache, else the network (written back). */
    fun fetchPodcasts(forceRefresh: Boolean = false): List<Podcast> {
        if (!forceRefresh) {
            podcasts?.let { return it }
            val fresh = cacheFile.exists() && System.currentTimeMillis() - cacheFile.lastModified() < cacheMaxAgeMs
            if (fresh) getCachedPodcasts().takeIf { it.isNotEmpty() }?.let { podcasts = it; return it }
        }
        val fetched = fetchPodcastDirectory()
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

    fun getPodcastsFromRss(allowStale: Boolean): List<Podcast> =
        if (allowStale) getCachedPodcasts().ifEmpty { fetchPodcasts(false) } else fetchPodcasts(false)

    /** The podcasts held in the file cache, however old. */
    fun getCachedPodcasts(): List<Podcast> {
        if (!cacheFile.exists()) return emptyList()
        return try {
            val arr = JSONArray(cacheFile.readText())
            (0 until arr.length()).map { podcastFromJson(arr.getJSONObject(it)) }
        } catch (e: Exception) {
            emptyList()
        }
    }

    fun savePodcasts(list: List<Podcast>) {
        podcasts = list
        val arr = JSONArray()
        list.forEach { arr.put(podcastToJson(it)) }
        cacheFile.writeText(arr.toString())
        try {
            SearchIndex(appContext).indexPodcasts(list)
        } catch (e: Exception) {
            android.util.Log.w("PodcastRepository", "Unable to index podcast titles", e)
        }
    }

    /** Catalogue podcasts whose title or description matches the query in the full-text index. */
    fun titleSearch(index: SearchIndex, query: String): List<Podcast> {
        val byId = fetchPodcasts(false).associateBy { it.id }
        return index.search(query).mapNotNull { byId[it.podcastId] }
    }

    /** A podcast's episodes from its feed, kept in memory and written to the episode index. */
    fun fetchEpisodes(podcast: Podcast): List<Episode> {
        val episodes = fetchRssEpisodes(podcast.rssUrl, podcast.id)
        if (episodes.isEmpty()) return episodesCache[podcast.id] ?: episodes
        episodesCache[podcast.id] = episodes
        try {
            EpisodeDatabase.getInstance(appContext).indexEpisodes(episodes)
        } catch (e: Exception) {
            android.util.Log.w("PodcastRepository", "Unable to index episodes of ${podcast.id}", e)
        }
        return episodes
    }

    fun fetchEpisodes(rssUrl: String): List<Episode> =
        fetchPodcasts(false).firstOrNull { it.rssUrl == rssUrl }?.let { fetchEpisodes(it) }
            ?: fetchRssEpisodes(rssUrl, extractIdFromUrl(rssUrl.removeSuffix(".rss")))

    fun loadEpisodes(podcast: Podcast): List<Episode> = episodesCache[podcast.id] ?: fetchEpisodes(podcast)

    fun loadEpisodes(list: List<Podcast>, forceRefresh: Boolean): Map<String, List<Episode>> =
        list.associate { it.id to if (forceRefresh) fetchEpisodes(it) else loadEpisodes(it) }

    fun updatePodcast(podcast: Podcast): List<Episode> = fetchEpisodes(podcast)

    fun getEpisodes(podcastId: String): List<Episode> =
        episodesCache[podcastId] ?: fetchPodcasts(false).firstOrNull { it.id == podcastId }?.let { fetchEpisodes(it) } ?: emptyList()

    fun getCachedEpisodes(podcastId: String): List<Episode>? = episodesCache[podcastId]

    fun getEpisodesForPodcast(podcast: Podcast): List<Episode> = loadEpisodes(podcast)

    fun refreshPodcast(podcast: Podcast): List<Episode> = fetchEpisodes(podcast)

    fun fetchPodcast(podcastId: String, forceRefresh: Boolean = false): List<Episode> =
        fetchPodcasts(false).firstOrNull { it.id == podcastId }?.let { if (forceRefresh) fetchEpisodes(it) else loadEpisodes(it) } ?: emptyList()

    /** The subscribed podcasts of the catalogue. */
    fun refreshSubscriptions(force: Boolean): List<Podcast> {
        val ids = PodcastSubscriptions.getSubscribedIds(appContext)
        return fetchPodcasts(force).filter { it.id in ids }
    }

    /** Fetches the episodes of the given podcasts (by default the subscribed ones) and returns the podcasts. */
    fun refreshPodcasts(podcasts: List<Podcast>? = null, forceRefresh: Boolean = false): List<Podcast> {
        val list = podcasts ?: refreshSubscriptions(false)
        loadEpisodes(list, forceRefresh)
        return list
    }

    fun refreshAll(forceRefresh: Boolean): List<Podcast> = refreshPodcasts(fetchPodcasts(forceRefresh), forceRefresh)

    /** Per podcast id, the publication time (epoch ms) of its newest known episode. */
    fun getLatestEpisodeTimes(podcasts: List<Podcast>): Map<String, Long> = podcasts.associate { p ->
        p.id to (loadEpisodes(p).maxOfOrNull { SortKeys.parsePubDate(it.pubDate) } ?: 0L)
    }

    /** The most popular podcasts of the catalogue with their rank. */
    fun loadTopPodcasts(limit: Int, useCache: Boolean): Map<Podcast, Int> {
        val ranks = RemoteSearchApi(appContext).fetchPopularRanks(limit, !useCache).idRanks
        return fetchPodcasts(false).mapNotNull { p -> (ranks[p.id] as? Int)?.let { p to it } }.sortedBy { it.second }.toMap()
    }

    fun getCachedDateBounds(): Map<String, DateBounds> = loadCachedBounds().mapValues { DateBounds(it.value.first, it.value.last) }

    fun filterPodcasts(list: List<Podcast>, filter: PodcastFilter): List<Podcast> = list.filter { p ->
        (filter.genres.isEmpty() || p.getGenres().any { it in filter.genres }) &&
            (filter.minDuration <= 0 || p.typicalDurationMins >= filter.minDuration) &&
            (filter.maxDuration <= 0 || p.typicalDurationMins <= filter.maxDuration) &&
            (filter.searchQuery.isBlank() || matchesQuery(p.title, p.podcastDescription, p.title, filter.searchQuery))
    }

    fun normalizeQuery(query: String): String = query.trim().lowercase(Locale.getDefault()).replace(Regex("\\s+"), " ")

    /** Per podcast id, the cached first/last episode dates with the time they were fetched. */
    fun loadCachedBounds(): MutableMap<String, CachedDateBounds> {
        val prefs = appContext.getSharedPreferences("podcast_date_bounds", Context.MODE_PRIVATE)
        val out = LinkedHashMap<String, CachedDateBounds>()
        val json = prefs.getString("bounds_json", null) ?: return out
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
        for ((id, b) in cache) o.put(id, JSONObject().put("first", b.first).put("last", b.last).put("fetchedAt", b.fetchedAt))
        appContext.getSharedPreferences("podcast_date_bounds", Context.MODE_PRIVATE).edit()
            .putString("bounds_json", o.toString()).apply()
    }

    companion object {
        @JvmStatic
        fun saveDateBounds(repository: PodcastRepository, bounds: Map<String, DateBounds>) {
            val now = System.currentTimeMillis()
            repository.saveCachedBounds(repository.loadCachedBounds() + bounds.mapValues { CachedDateBounds(it.value.first, it.value.last, now) })
        }

        /** Every word of the query appears in the title, description or podcast title. */
        @JvmStatic
        fun matchesQuery(title: String?, description: String?, podcastTitle: String?, query: String?): Boolean {
            val text = "${title ?: ""} ${description ?: ""} ${podcastTitle ?: ""}".lowercase(Locale.getDefault())
            return (query ?: "").lowercase(Locale.getDefault()).split(Regex("\\s+")).filter { it.isNotEmpty() }.all { it in text }
        }
    }

    // for radio-service
    fun fetchEpisodesPage(podcast: Podcast, offset: Int, limit: Int): List<Episode> = fetchEpisodes(podcast).drop(offset).take(limit)

    fun refreshPodcastEpisodes(podcast: Podcast, forceRefresh: Boolean): List<Episode> =
        if (forceRefresh) fetchEpisodes(podcast) else getCachedEpisodes(podcast.id) ?: fetchEpisodes(podcast)

    /** The episodes in the order chosen for the podcast (episode_sort_order_<id>: newest_first or oldest_first). */
    fun applyEpisodeOrder(podcastId: String, episodes: List<Episode>): List<Episode> {
        val order = context.getSharedPreferences("podcast_episode_sort_prefs", Context.MODE_PRIVATE).getString("episode_sort_order_$podcastId", "newest_first")
        return if (order == "oldest_first") episodes.sortedBy { it.pubDateMs } else episodes.sortedByDescending { it.pubDateMs }
    }
}
