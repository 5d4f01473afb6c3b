/*
 * Talks to the podcast API over HTTP GETs that return JSON: apiGet does the request, and
 * RemoteSearchApi turns the answers into the app's models. Snapshot, popular ranks and index go
 * through cached, which keeps each body and its fetch time in private preferences for a day.
 * cached also sets lastFromCache for the model built right after. Summary, searches and ratings
 * are always fetched. Only fetchSnapshot catches errors, giving null; the others let network and
 * JSON exceptions reach the caller.
 */
package app.podcast

import android.content.Context
import app.search.EpisodeFts
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder

/** A podcast's first and last episode dates (epoch ms) as the index summary gives them. */
class PodcastBoundsEntry(@JvmField val earliest: Long, @JvmField val latest: Long)

/** A podcast's mean rating and the number of ratings. */
data class RatingInfo(@JvmField val rating: Double, @JvmField val count: Int)

/** The podcast index and search API at getApiBaseUrl(): summary, new-podcast snapshot, search, ratings, popular ranks. */
/** The index download: the podcast ids it holds and when it was generated. */
class IndexPayload(@JvmField val podcastIds: Set<String>, @JvmField val generatedAt: String)

/** The API's answer (text) to a GET of pathAndQuery; anything but 200 throws. */
fun apiGet(pathAndQuery: String): String {
    /**
     * The URL goes through serverUrl, so the redirect property reroutes this API too; connect and
     * read each wait up to 10 s.
     */
    val connection = URL(serverUrl(getApiBaseUrl() + pathAndQuery)).openConnection() as HttpURLConnection
    connection.connectTimeout = 10000
    connection.readTimeout = 10000
    try {
        // The finally block disconnects both after this throw and after a normal read.
        if (connection.responseCode != 200) throw IllegalStateException("HTTP ${connection.responseCode} for $pathAndQuery")
        return connection.inputStream.bufferedReader().use { it.readText() }
    } finally {
        connection.disconnect()
    }
}

class RemoteSearchApi(context: Context) {
    private val prefs = context.getSharedPreferences("remote_search_api", Context.MODE_PRIVATE)

    private fun get(pathAndQuery: String): JSONObject = JSONObject(apiGet(pathAndQuery))

    /**
     * Reflects only the latest cached call, so each caller reads it right after its own call.
     */
    private var lastFromCache = false

    /** A response cached in prefs for a day, unless forceRefresh. */
    private fun cached(key: String, forceRefresh: Boolean, pathAndQuery: String): JSONObject {
        val at = prefs.getLong("${key}_at", 0L)
        // Fresh means under 86,400,000 ms since the stored time. With no stored time, the default
        // 0 makes the entry stale, and a time without a body also falls through to a fetch.
        if (!forceRefresh && System.currentTimeMillis() - at < 24 * 60 * 60 * 1000L) {
            prefs.getString(key, null)?.let { lastFromCache = true; return JSONObject(it) }
        }
        lastFromCache = false
        // Stored only after a successful fetch; a thrown error leaves the old entry in place.
        return get(pathAndQuery).also { prefs.edit().putString(key, it.toString()).putLong("${key}_at", System.currentTimeMillis()).apply() }
    }

    fun fetchSummary(lightweight: Boolean): RemoteIndexSummary {
        val o = get("/summary?lightweight=$lightweight")
        val ids = LinkedHashSet<String>()
        // A missing array gives an empty set; the linked set keeps the server's order and drops
        // repeats.
        o.optJSONArray("podcastIds")?.let { a -> for (i in 0 until a.length()) ids.add(a.getString(i)) }
        val bounds = LinkedHashMap<String, PodcastBoundsEntry>()
        o.optJSONObject("podcastBounds")?.let { b ->
            for (id in b.keys()) b.getJSONObject(id).let { bounds[id] = PodcastBoundsEntry(it.optLong("earliest"), it.optLong("latest")) }
        }
        return RemoteIndexSummary(o.optString("generatedAt"), ids, bounds)
    }

    /**
     * Any failure, network or malformed JSON, yields null instead of throwing.
     */
    fun fetchSnapshot(forceRefresh: Boolean): PodcastSnapshot? = try {
        val o = cached("snapshot", forceRefresh, "/snapshot/new-podcasts")
        val first = LinkedHashMap<String, Long>()
        val titles = LinkedHashMap<String, String>()
        o.optJSONObject("firstSeenEpochs")?.let { f -> for (id in f.keys()) first[id] = f.getLong(id) }
        o.optJSONObject("titles")?.let { t -> for (id in t.keys()) titles[id] = t.getString(id) }
        PodcastSnapshot(o.optString("snapshotGeneratedAt"), first, titles, lastFromCache)
    } catch (e: Exception) {
        null
    }

    fun fetchNewPodcastsSnapshot(forceRefresh: Boolean): PodcastSnapshot? = fetchSnapshot(forceRefresh)

    /** Episodes matching the query (the search help's operators), newest first. */
    fun search(limit: Int, offset: Int, query: String): List<EpisodeFts> {
        // getJSONArray throws when the answer has no episodes array; absent episode fields become
        // empty strings.
        val a = get("/search?q=${URLEncoder.encode(query, "UTF-8")}&limit=$limit&offset=$offset").getJSONArray("episodes")
        return (0 until a.length()).map { a.getJSONObject(it) }.map {
            EpisodeFts(it.optString("id"), it.optString("podcastId"), it.optString("title"), it.optString("description"), it.optString("pubDate"))
        }
    }

    /** Podcasts matching the query. */
    fun search(query: String, limit: Int): List<Podcast> {
        val a = get("/search?q=${URLEncoder.encode(query, "UTF-8")}&limit=$limit").getJSONArray("podcasts")
        return (0 until a.length()).map { podcastFromJson(a.getJSONObject(it)) }
    }

    /** Ratings of the given podcast ids. */
    fun fetchRatings(podcastIds: List<String>): Map<String, RatingInfo> {
        // Ids are joined before encoding, so ["a","b"] is sent as a%2Cb.
        val ids = URLEncoder.encode(podcastIds.joinToString(","), "UTF-8")
        val r = get("/ratings?ids=$ids").optJSONObject("ratings") ?: return emptyMap()
        // Missing fields give NaN for rating and 0 for count.
        return r.keys().asSequence().associateWith { r.getJSONObject(it).let { o -> RatingInfo(o.optDouble("rating"), o.optInt("count")) } }
    }

    fun fetchPopularRanks(limit: Int, forceRefresh: Boolean): PopularPodcastRanking {
        // The limit is part of the cache key, so each limit has its own day-long entry.
        val o = cached("popular_$limit", forceRefresh, "/popular?limit=$limit")
        val a = o.getJSONArray("podcasts")
        val idRanks = LinkedHashMap<String, Int>()
        val titleRanks = LinkedHashMap<String, Int>()
        for (i in 0 until a.length()) a.getJSONObject(i).let {
            idRanks[it.getString("id")] = it.getInt("rank")
            // Keyed by name, so two podcasts with one name keep the later rank, and nameless ones
            // share the empty key.
            titleRanks[it.optString("name")] = it.getInt("rank")
        }
        return PopularPodcastRanking(o.optString("snapshotGeneratedAt"), idRanks, titleRanks, lastFromCache)
    }

    fun downloadIndex(forceRefresh: Boolean): IndexPayload {
        val o = cached("index", forceRefresh, "/index")
        val ids = LinkedHashSet<String>()
        o.optJSONArray("podcastIds")?.let { a -> for (i in 0 until a.length()) ids.add(a.getString(i)) }
        return IndexPayload(ids, o.optString("generatedAt"))
    }

    companion object {
        @JvmStatic
        fun downloadIndex(api: RemoteSearchApi, forceRefresh: Boolean) = api.downloadIndex(forceRefresh)

        /** A podcast id as the directory gives them (the feed file name: letters and digits). */
        @JvmStatic
        fun isValid(podcastId: String) = podcastId.matches(Regex("[A-Za-z0-9]+"))

        @JvmStatic
        fun fetchSummary(api: RemoteSearchApi, lightweight: Boolean) = api.fetchSummary(lightweight)

        @JvmStatic
        fun fetchPopularRanks(api: RemoteSearchApi, limit: Int, forceRefresh: Boolean) = api.fetchPopularRanks(limit, forceRefresh)
    }
}
