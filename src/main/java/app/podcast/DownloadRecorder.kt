/*
 * Top-level helpers for a radio and podcast player that keep their state in SharedPreferences, in
 * JSON files in the cache directory and in audio files on external storage. They cover
 * downloaded-episode records, playlists (including the built-in "saved" list), played flags and
 * playback positions, podcast tags, sort orders, favourite stations, saved searches, alarms and
 * refresh schedules. Reads parse the stored JSON leniently and fall back to empty or default
 * values. Writes rebuild the whole stored value, then send a broadcast or push a snapshot so
 * screens and the paired watch refresh. Downloaded episodes are read through a process-wide cache
 * guarded by cacheLock, and every writer of "downloaded_set" must reset that cache afterwards.
 * Network helpers fetch RSS and OPML over HTTPS and parse them with a pull parser; notification
 * helpers check permission and channel first and use a separate id range for each kind.
 */
@file:JvmName("DownloadRecorder")
@file:JvmMultifileClass

package app.podcast

import android.Manifest
import android.app.AlarmManager
import android.app.DownloadManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.ProgressDialog
import android.app.Service
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import android.content.pm.PackageManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Looper
import android.os.Parcelable
import android.os.SystemClock
import android.util.Log
import android.util.Xml
import android.widget.Toast
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.work.WorkManager
import com.google.android.gms.wearable.DataMap
import com.google.android.gms.wearable.PutDataMapRequest
import com.google.android.gms.wearable.Wearable
import com.ralbelix.bbcradioplayer.MainActivity
import com.ralbelix.bbcradioplayer.NowPlayingActivity
import com.ralbelix.bbcradioplayer.PhoneWearSyncListenerService
import com.ralbelix.bbcradioplayer.R
import com.ralbelix.bbcradioplayer.RadioService
import app.search.EpisodeDatabase
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import org.xmlpull.v1.XmlPullParser
import java.io.File
import java.io.InputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.LinkedHashMap
import java.util.LinkedHashSet
import java.util.Locale
import java.util.UUID
import java.util.zip.GZIPInputStream
import kotlin.math.abs

/**
 * Guards the four cache fields below as one unit. getDownloadedEpisodes checks and refills them
 * under this lock, and recordDownload and deleteDownload reset them under it, so a reader never
 * pairs a list with the hash or size of a different read.
 */
val cacheLock = Any()

@Volatile
var cachedDownloads: List<DownloadedEpisode>? = null

/**
 * Hash of the stored string set when the list was cached; null marks the cache invalid.
 */
@Volatile
var cachedSetHash: Int? = null

/**
 * Size of the stored set when cached; -1 can never equal a real set size, so it also marks the
 * cache invalid.
 */
@Volatile
var cachedSetSize: Int = -1

/**
 * Wall-clock time the cache was filled. A cache more than 60 000 ms old is reparsed even when hash
 * and size still match.
 */
@Volatile
var cachedAtMs: Long = 0L

/**
 * Returns a per-install random id and creates it on the first call: a random UUID with its four
 * dashes removed, which gives 32 hex characters.
 */
fun getAnonInstallId(context: Context): String {
    val prefs = context.getSharedPreferences("privacy_analytics", Context.MODE_PRIVATE)
    // Trimming means a stored value made only of whitespace counts as missing and is replaced with
    // a new id.
    val existing = prefs.getString("anon_install_id", null)?.trim()
    if (!existing.isNullOrBlank()) return existing

    val created = UUID.randomUUID().toString().replace("-", "")
    // apply() writes to disk asynchronously, but the in-memory preferences hold the new id at
    // once, so a later call in the same process returns it.
    prefs.edit().putString("anon_install_id", created).apply()
    return created
}

/**
 * Tries each pattern in turn with a strict US-locale parser. It returns epoch milliseconds from
 * the first pattern that parses, or null when none does.
 */
fun parseRfc822Date(input: String): Long? {
    // Collapses any run of whitespace, including line breaks, into one space, so a feed date with
    // a double space between fields still fits these single-spaced patterns.
    val normalizedInput = input.trim().replace(Regex("\\s+"), " ")
    // Order matters. A numeric offset (Z) is tried before a zone name (z), full times before
    // minute-only times, and date-only forms come last. parse(String) may stop before the end of
    // the input, so a date-only pattern tried first could succeed and drop the time.
    val patterns = listOf(
        "EEE, dd MMM yyyy HH:mm:ss Z",
        "EEE, dd MMM yyyy HH:mm:ss z",
        "EEE, dd MMM yyyy HH:mm Z",
        "EEE, dd MMM yyyy HH:mm z",
        "dd MMM yyyy HH:mm:ss Z",
        "dd MMM yyyy HH:mm:ss z",
        "EEE, dd MMM yyyy",
        "dd MMM yyyy"
    )

    for (pattern in patterns) {
        try {
            val fmt = SimpleDateFormat(pattern, Locale.US)
            // Non-lenient parsing rejects out-of-range fields, such as day 32 or minute 61,
            // instead of rolling them into the next month or hour.
            fmt.isLenient = false
            // A null from parse moves on to the next pattern. A ParseException or any other
            // failure is caught below and does the same.
            return fmt.parse(normalizedInput)?.time ?: continue
        } catch (_: Exception) {
            // Try next format
        }
    }
    return null
}

/**
 * Returns an attribute value by name, first by an exact match and then by a case-insensitive scan,
 * or null when no attribute matches.
 */
fun getAttributeIgnoreCase(parser: XmlPullParser, name: String): String? {
    // Try direct access first
    val direct = parser.getAttributeValue(null, name)
    // An empty exact-case value is treated like a missing one, so the scan still runs. The scan
    // can return that same empty string, because its name matches.
    if (!direct.isNullOrEmpty()) return direct

    // Fallback: scan attributes and compare case-insensitively (handles variants like "xmlurl")
    for (i in 0 until parser.attributeCount) {
        val attrName = parser.getAttributeName(i)
        if (attrName.equals(name, ignoreCase = true)) {
            // The first attribute whose name matches ignoring case wins, in the parser's attribute
            // order.
            return parser.getAttributeValue(i)
        }
    }
    return null
}

fun parseSemanticVersion(version: String): Triple<Int, Int, Int>? {
    val parts = version.split(".")
    if (parts.size < 3) return null
    val major = parts.getOrNull(0)?.toIntOrNull() ?: return null
    val minor = parts.getOrNull(1)?.toIntOrNull() ?: return null
    val patch = parts.getOrNull(2)?.toIntOrNull() ?: return null
    return Triple(major, minor, patch)
}

/**
 * Parses the stored download set into DownloadedEpisode values. It returns the cached list instead
 * when the set has the same hash and size as before and the cache is at most a minute old.
 */
fun getDownloadedEpisodes(context: Context): List<DownloadedEpisode> {
    val prefs = context.getSharedPreferences("downloaded_episodes_prefs", Context.MODE_PRIVATE)
    // Each string in the set is one JSON record, written by recordDownload.
    val set = prefs.getStringSet("downloaded_set", emptySet()) ?: emptySet()

    val now = System.currentTimeMillis()
    // Folds the set's string hashes in iteration order: for strings a then b the value is (1*31 +
    // hash(a))*31 + hash(b), wrapping silently on Int overflow. The same content seen in another
    // order can give another hash, which only costs a reparse.
    val setHash = set.fold(1) { acc, s -> acc * 31 + s.hashCode() }

    // The check and the refill run under one lock, so two threads cannot interleave half-written
    // cache fields.
    synchronized(cacheLock) {
        cachedDownloads?.let { cached ->
            if (cachedSetHash == setHash && cachedSetSize == set.size && now - cachedAtMs <= 60_000L) {
                return cached
            }
        }

        // mapNotNull drops records that fail to parse. A record without "id" throws and is
        // skipped; every other field has a default. The two sorts then run in turn, and sortedBy
        // is stable, so the result is ordered by title with same-titled downloads newest first.
        val list = set.mapNotNull { s ->
            try {
                val json = JSONObject(s)
                DownloadedEpisode(
                    json.getString("id"),
                    json.optString("title", ""),
                    json.optString("description", ""),
                    json.optString("imageUrl", ""),
                    json.optString("audioUrl", ""),
                    json.optString("localFilePath", ""),
                    json.optString("pubDate", ""),
                    json.optInt("durationMins", 0),
                    json.optString("podcastId", ""),
                    json.optString("podcastTitle", ""),
                    json.optLong("downloadedAtMs", 0L),
                    json.optLong("fileSizeBytes", 0L),
                    json.optBoolean("isAutoDownloaded", false)
                )
            } catch (_: Exception) {
                null
            }
        }.sortedByDescending { it.downloadedAtMs }.sortedBy { it.title }

        // Callers receive this same list instance on every cache hit, so it is shared across
        // callers.
        cachedDownloads = list
        cachedSetHash = setHash
        cachedSetSize = set.size
        // now was read before the lock was taken, so the minute of validity counts from before the
        // parse.
        cachedAtMs = now

        return list
    }
}

/**
 * Sends the phone's favourites, subscriptions, played ids, history ids and positive positions to
 * the watch as one data item under a fixed path. Each call sends the whole snapshot, not only what
 * changed.
 */
fun pushStateToWatch(context: Context) {
    val favIds = getFavourites(context)
    val favOrder = getFavouriteOrder(context)
    val subscribed = context.getSharedPreferences("podcast_subscriptions", Context.MODE_PRIVATE)
        .getStringSet("subscribed_ids", emptySet()) ?: emptySet()
    val playedIds = context.getSharedPreferences("played_episodes_prefs", Context.MODE_PRIVATE)
        .getStringSet("played_ids", emptySet()) ?: emptySet()
    // Only history ids go out here; history metadata is not part of this snapshot.
    val historyIds = IndexedPodcastStore.getHistory(context).map { it.id }
    val progressMap = getPlayedProgressMap(context)

    Log.d(
        "WearAppStateSync",
        "Pushing phone state favourites=${favIds.size} order=${favOrder.size} subscriptions=${subscribed.size} " +
            "played=${playedIds.size} history=${historyIds.size} progress=${progressMap.size}"
    )

    val dataRequest = PutDataMapRequest.create("/bbcradioplayer/state").apply {
        dataMap.apply {
            putStringArrayList("favourite_ids", ArrayList(favIds))
            putStringArrayList("favourite_order", ArrayList(favOrder))
            putStringArrayList("subscribed_podcast_ids", ArrayList(subscribed))
            // applyWatchState reads these same flags, defaulting to true, to decide whether to
            // apply the subscription and episode lists from a snapshot.
            putBoolean("has_subscription_snapshot", true)
            putStringArrayList("played_episode_ids", ArrayList(playedIds))
            putStringArrayList("history_episode_ids", ArrayList(historyIds))
            putBoolean("has_episode_snapshot", true)
            // Positions travel as one JSON object string that maps episode id to milliseconds;
            // applyWatchState parses that same key back and keeps only positive values.
            putString("episode_progress_json", JSONObject().apply {
                progressMap.forEach { (k, v) -> put(k, v) }
            }.toString())
            // The timestamp makes each snapshot's payload differ from the last one, even when no
            // list changed.
            putLong("updated_at", System.currentTimeMillis())
        }
    }
    // setUrgent asks the Wearable data layer to deliver the item promptly instead of batching it.
    val request = dataRequest.asPutDataRequest().setUrgent()

    // The put is asynchronous, and its outcome is only logged; the caller gets no result.
    Wearable.getDataClient(context).putDataItem(request)
        .addOnSuccessListener { Log.d("WearAppStateSync", "Phone state pushed to watch") }
        .addOnFailureListener { e -> Log.w("WearAppStateSync", "Failed to push phone state to watch", e) }
}

/**
 * Linear search of the cached download list; the first record with the same id wins.
 */
fun findDownloadedEpisode(context: Context, episodeId: String): DownloadedEpisode? {
    return getDownloadedEpisodes(context).firstOrNull { it.id == episodeId }
}

/** Get the stored map of podcast id -> set of tags. */
fun getPodcastTagMap(context: Context): LinkedHashMap<String, MutableSet<String>> {
    val prefs = context.getSharedPreferences("podcast_tags_prefs", Context.MODE_PRIVATE)
    // When no tag map has been saved, an empty map is returned, and callers then fall back to
    // genres.
    val json = prefs.getString("tag_map", null) ?: return LinkedHashMap()

    val map = LinkedHashMap<String, MutableSet<String>>()
    // Malformed JSON ends the loop early; the map returned holds whatever podcasts were read
    // before the error.
    try {
        val obj = JSONObject(json)
        val iter = obj.keys()
        while (iter.hasNext()) {
            // JSON key order is kept by the LinkedHashMap, so callers see podcasts in stored
            // order.
            val id = iter.next() as String
            // A value that is not an array is skipped, so that podcast has no stored entry and
            // falls back to its genres.
            val arr = obj.optJSONArray(id) ?: continue
            val set = LinkedHashSet<String>()
            for (i in 0 until arr.length()) {
                val tagStr = arr.optString(i, "")
                // Blank tags are dropped and duplicates collapse in the set, which keeps
                // first-seen order.
                if (tagStr.isNotBlank()) set.add(tagStr)
            }
            map[id] = set
        }
    } catch (_: Exception) {
        // ignore parse errors
    }
    return map
}

/**
 * Finds something playable for an episode in three steps: a download record with the same id, then
 * a record whose audio URL gives the same normalizeEpisodeKey, then an audio file found on disk by
 * name. It returns null only when all three fail.
 */
fun resolvePlayableEpisode(context: RadioService, episode: Episode): DownloadedEpisode? {
    findDownloadedEpisode(context, episode.id)?.let { downloaded ->
        if (isLocalFileAvailable(downloaded.localFilePath)) {
            return DownloadedEpisode.withLocalFilePath(downloaded, stripFileScheme(downloaded.localFilePath))
        }
        // When the recorded path is gone, the disk is searched by name. If nothing is found, the
        // record is returned as it is, with its stored path.
        val detectedLocal = findLocalEpisodeFile(context, episode)
        return if (detectedLocal != null) {
            DownloadedEpisode.withLocalFilePath(downloaded, detectedLocal.absolutePath)
        } else {
            downloaded
        }
    }

    // This step matches downloads whose audio URL differs only in query string, fragment or letter
    // case from the episode's URL.
    val normalizedTarget = normalizeEpisodeKey(episode.audioUrl)
    if (normalizedTarget.isNotBlank()) {
        getDownloadedEpisodes(context).firstOrNull { download ->
            normalizeEpisodeKey(download.audioUrl) == normalizedTarget
        }?.let { matched ->
            if (isLocalFileAvailable(matched.localFilePath)) {
                return DownloadedEpisode.withLocalFilePath(matched, stripFileScheme(matched.localFilePath))
            }
            val detectedLocal = findLocalEpisodeFile(context, episode)
            return if (detectedLocal != null) {
                DownloadedEpisode.withLocalFilePath(matched, detectedLocal.absolutePath)
            } else {
                matched
            }
        }
    }

    // The record built here is not stored. podcastTitle is empty, the file's modification time
    // stands in for downloadedAtMs, and the episode is marked as not auto-downloaded.
    val localFile = findLocalEpisodeFile(context, episode) ?: return null
    return DownloadedEpisode(
        episode.id,
        episode.title,
        episode.description,
        episode.imageUrl,
        episode.audioUrl,
        localFile.absolutePath,
        episode.pubDate,
        episode.durationMins,
        episode.podcastId,
        "",
        localFile.lastModified(),
        localFile.length(),
        false
    )
}

/**
 * Does nothing when the playlist is missing, empty or lacks the episode. Only a real removal
 * rewrites storage and sends a broadcast.
 */
fun removeEpisodeFromPlaylist(context: Context, playlistId: String, episodeId: String) {
    val lists = getPlaylists(context)
    val listIndex = lists.indexOfFirst { it.id == playlistId }
    if (listIndex < 0) return
    val list = lists[listIndex]
    if (list.entries.isEmpty()) return
    val removed = list.entries.any { it.id == episodeId }
    if (!removed) return
    val now = System.currentTimeMillis()
    val updatedEntries = list.entries.filter { it.id != episodeId }
    // Bumps updatedAtMs to now and keeps the other playlist fields.
    val updated = PlaylistData(list.id, list.name, list.createdAtMs, now, list.isDefault, updatedEntries)
    lists[listIndex] = updated
    // savePlaylists rewrites every playlist, not just this one.
    savePlaylists(context, lists)
    broadcastPlaylistsChanged(context)
}

/** Get downloaded episodes for a given podcast id */
fun getDownloadedEpisodesForPodcast(context: Context, podcastId: String): ArrayList<DownloadedEpisode> {
    // filterTo returns a fresh mutable ArrayList of this podcast's records, in
    // getDownloadedEpisodes order.
    return getDownloadedEpisodes(context).filterTo(ArrayList()) { it.podcastId == podcastId }
}

/** Clear stored playback progress for an episode. */
fun clearEpisodeProgress(context: Context, episodeId: String) {
    // The "progress_<id>" key is shared with savePlaybackProgress, getPlaybackProgress and
    // getPlayedProgressMap, which finds positions by this prefix.
    val key = "progress_$episodeId"
    context.getSharedPreferences("played_episodes_prefs", Context.MODE_PRIVATE)
        .edit()
        .remove(key)
        .apply()
}

/**
 * Builds the search API base address and passes it through serverUrl, the same mapping the other
 * network calls in this document use.
 */
fun getApiBaseUrl(): String {
    val base = "https://podcast-index.example:8443".ifBlank { null }
        ?: "https://podcast-search.example"
    return serverUrl(base)
}

/**
 * When a podcast has no stored tags, its genres without "podcast"/"podcasts" are copied in first
 * and the tag is removed from that copy. The map then holds an explicit set, which may be empty,
 * and getPodcastTags returns it instead of the genres.
 */
fun removeTagFromPodcast(context: Context, podcast: Podcast, tag: String) {
    val map = getPodcastTagMap(context)
    val set = map.getOrPut(podcast.podcastId) { filterOutPodcastWords(podcast.genres as List<String>).toMutableSet() }
    set.remove(tag)
    saveTagMap(context, map)
}

/**
 * Maps the stored string to an AudioQuality by its value. A missing key reads as "320kbps", and an
 * unknown stored string also falls back to HIGH_320.
 */
fun getAudioQualityPreference(context: Context): AudioQuality {
    val prefs = context.getSharedPreferences("theme_prefs", Context.MODE_PRIVATE)
    val qualityValue = prefs.getString("audio_quality", "320kbps")
    return AudioQuality.values().find { it.value == qualityValue } ?: AudioQuality.HIGH_320
}

/**
 * Replaces each character outside ASCII letters, digits, dot, underscore and hyphen with its own
 * underscore. "My Show: Ep 1" becomes "My_Show__Ep_1", and non-ASCII letters are replaced too.
 */
fun sanitizeFileName(input: String): String {
    return input.replace(Regex("[^a-zA-Z0-9._-]"), "_")
}

/** Get manual order of subscribed podcasts */
fun getManualPodcastOrder(context: Context): List<String> {
    val prefs = context.getSharedPreferences("subscribed_podcast_sort_prefs", Context.MODE_PRIVATE)
    // Stored as a JSON array of podcast ids. A missing key or bad JSON gives an empty list, which
    // sortPodcasts treats as no manual order.
    val orderJson = prefs.getString("manual_order", null) ?: return emptyList()
    return try {
        val arr = JSONArray(orderJson)
        val list = ArrayList<String>(arr.length())
        for (i in 0 until arr.length()) list.add(arr.getString(i))
        list
    } catch (e: Exception) {
        Log.w("SubscribedPodcastSortPreference", "Failed to parse manual order: ${e.message}")
        emptyList()
    }
}

/** Persist a lightweight cache of search results and metadata for quick restore */
fun saveSearchCache(context: Context, results: SearchResultsState) {
    try {
        val root = JSONObject()
        root.put("ts", System.currentTimeMillis())
        root.put("query", results.query)

        val titleArr = JSONArray()
        // The match lists are cast unchecked to their element types before each one is written
        // out.
        for (p in results.titleMatches as List<Podcast>) titleArr.put(podcastToJson(p))
        root.put("titleMatches", titleArr)

        val descArr = JSONArray()
        for (p in results.descMatches as List<Podcast>) descArr.put(podcastToJson(p))
        root.put("descMatches", descArr)

        val epArr = JSONArray()
        for (pair in results.episodeMatches as List<Pair<Episode, Podcast>>) {
            val ep = pair.first
            val p = pair.second
            val o = episodeToJson(ep)
            // Each episode object carries its podcast nested under "podcast", which
            // loadSearchCache reads back with getJSONObject.
            o.put("podcast", podcastToJson(p))
            epArr.put(o)
        }
        root.put("episodeMatches", epArr)

        root.put("isComplete", results.isComplete)

        val f = File(context.cacheDir, "search_cache.json")
        // The file is replaced as a whole, and any failure is swallowed, so a failed save leaves
        // loadSearchCache with the older file or none.
        f.writeText(root.toString())
    } catch (_: Exception) {
    }
}

/** Get manual order of episodes for a playlist; empty list means unspecified */
fun getManualPlaylistOrder(context: Context, playlistId: String): List<String> {
    val prefs = context.getSharedPreferences("playlist_sort_prefs", Context.MODE_PRIVATE)
    // Keyed per playlist as "manual_<id>". A missing key or bad JSON gives an empty list, which
    // sortEpisodesForPlaylist treats as keeping the stored order.
    val json = prefs.getString("manual_${playlistId}", null) ?: return emptyList()
    return try {
        val arr = JSONArray(json)
        val result = ArrayList<String>(arr.length())
        for (i in 0 until arr.length()) {
            result.add(arr.getString(i))
        }
        result
    } catch (_: Exception) {
        emptyList()
    }
}

@Throws(JSONException::class)
fun episodeToJson(ep: Episode): JSONObject {
    val obj = JSONObject()
    obj.put("id", ep.id)
    obj.put("title", ep.title)
    obj.put("description", ep.description)
    obj.put("audioUrl", ep.audioUrl)
    obj.put("imageUrl", ep.imageUrl)
    obj.put("pubDate", ep.pubDate)
    obj.put("durationMins", ep.durationMins)
    obj.put("podcastId", ep.podcastId)
    return obj
}

/**
 * The order is stored as a lowercased enum name per podcast. Only the OLDEST_FIRST name selects
 * oldest first; a missing or unknown value gives NEWEST_FIRST.
 */
fun getEpisodeSortOrder(context: Context, podcastId: String): SortOrder {
    val prefs = context.getSharedPreferences("podcast_episode_sort_prefs", Context.MODE_PRIVATE)
    val sortOrder = prefs.getString("episode_sort_order_$podcastId", SortOrder.NEWEST_FIRST.name.lowercase())
    return when (sortOrder) {
        SortOrder.OLDEST_FIRST.name.lowercase() -> SortOrder.OLDEST_FIRST
        else -> SortOrder.NEWEST_FIRST
    }
}

@Throws(JSONException::class)
fun podcastToJson(p: Podcast): JSONObject {
    val obj = JSONObject()
    obj.put("id", p.podcastId)
    obj.put("title", p.podcastTitle)
    obj.put("description", p.podcastDescription)
    obj.put("rssUrl", p.rssUrl)
    obj.put("htmlUrl", p.htmlUrl)
    obj.put("imageUrl", p.imageUrl)
    obj.put("typicalDurationMins", p.typicalDurationMins)
    // Genres are written as a JSON array built from the list.
    val arr = JSONArray(p.genres as List<*>)
    obj.put("genres", arr)
    return obj
}

@Suppress("DEPRECATION")
inline fun <reified T : Parcelable> Intent.getParcelableExtraCompat(key: String): T? {
    return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelableExtra(key, T::class.java)
    } else {
        getParcelableExtra(key) as? T
    }
}

/**
 * Puts the episode into the "saved" list, replacing any entry with the same id, then stores and
 * broadcasts. The newest-first order exists only in memory, because savePlaylists stores entries
 * sorted by id.
 */
fun addToSavedPlaylist(context: Context, episode: ResolvedEpisode) {
    val entry = episode.toSavedEpisode()
    val playlists = getPlaylists(context)
    // Returns without a change when there is no "saved" list.
    val saved = playlists.firstOrNull { it.id == "saved" } ?: return
    val updatedEntries = (saved.entries.filterNot { it.id == entry.id } + entry)
        .sortedByDescending { it.savedAtMs }
    val updated = PlaylistData(saved.id, saved.name, saved.createdAtMs, System.currentTimeMillis(), saved.isDefault, updatedEntries)
    playlists[playlists.indexOfFirst { it.id == "saved" }] = updated
    savePlaylists(context, playlists)
    broadcastPlaylistsChanged(context)
}

/**
 * Returns the set held by SharedPreferences. Callers must not modify it; the writers here copy it
 * with toMutableSet before changing anything.
 */
fun getPlayedEpisodeIds(context: Context): Set<String> {
    val prefs = context.getSharedPreferences("played_episodes_prefs", Context.MODE_PRIVATE)
    return prefs.getStringSet("played_ids", emptySet()) ?: emptySet()
}

/** Schedule next alarm trigger */
fun scheduleAlarm(context: Context) {
    val prefs = context.getSharedPreferences("alarm_prefs", Context.MODE_PRIVATE)
    // When the alarm is disabled or has no station, any pending alarm is cancelled, so switching
    // it off also stops the next trigger.
    if (!prefs.getBoolean("alarm_enabled", false)) {
        cancelAlarm(context)
        return
    }
    if (prefs.getString("alarm_station_id", null) == null) {
        cancelAlarm(context)
        return
    }

    // On API 31 and up, a missing exact-alarm permission throws SecurityException before any time
    // is worked out, so callers must catch it.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        if (!am.canScheduleExactAlarms()) {
            throw SecurityException("Cannot schedule exact alarm: SCHEDULE_EXACT_ALARM permission not granted or revoked")
        }
    }

    // With nothing stored, the alarm time is 07:00.
    val hour = prefs.getInt("alarm_hour", 7)
    val minute = prefs.getInt("alarm_minute", 0)
    // Weekday mask: bit (DAY_OF_WEEK - 1) is set for each enabled day, and Calendar.SUNDAY is 1,
    // so Sunday is bit 0. The default 0b111110 sets bits 1 to 5, Monday to Friday.
    val days = prefs.getInt("alarm_days_of_week", 0b111110)

    val now = Calendar.getInstance()
    // Today at hour:minute:00.000 in the device's default time zone.
    val candidate = Calendar.getInstance().apply {
        set(Calendar.HOUR_OF_DAY, hour)
        set(Calendar.MINUTE, minute)
        set(Calendar.SECOND, 0)
        set(Calendar.MILLISECOND, 0)
    }
    // A time already passed, or exactly now, moves to tomorrow. An alarm for 07:00 set at 08:15
    // starts its search from tomorrow at 07:00.
    if (candidate.timeInMillis <= now.timeInMillis) candidate.add(Calendar.DAY_OF_YEAR, 1)

    var triggerTime: Long = 0L
    var found = false
    // Walks forward up to seven days to the first enabled weekday. With Monday to Friday enabled
    // and a Saturday candidate, Saturday (bit 6) and Sunday (bit 0) fail and Monday (bit 1) is
    // taken.
    for (i in 0 until 7) {
        val dow = candidate.get(Calendar.DAY_OF_WEEK)
        val bit = 1 shl (dow - 1)
        if ((days and bit) != 0) { triggerTime = candidate.timeInMillis; found = true; break }
        candidate.add(Calendar.DAY_OF_YEAR, 1)
    }
    // With no weekday bits set, the loop has already moved the candidate seven days, and one more
    // day is added, so the trigger falls eight days after the first candidate.
    if (!found) {
        candidate.add(Calendar.DAY_OF_YEAR, 1)
        triggerTime = candidate.timeInMillis
    }

    val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val intent = Intent("com.example.bbcradioplayer.ACTION_ALARM").setPackage(context.packageName)
    // The action, package and request code here must match cancelAlarm exactly, so the cancel
    // finds the same PendingIntent. FLAG_IMMUTABLE is required for PendingIntents on API 31 and
    // up.
    val pi = PendingIntent.getBroadcast(context, 41390, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

    try {
        // Any failure to set the alarm is rethrown as a RuntimeException with the original as its
        // cause.
        AlarmScheduling.setExact(am, triggerTime, pi)
    } catch (e: Exception) {
        throw RuntimeException("Failed to schedule alarm", e)
    }
}

fun getPlaylistEpisodes(context: Context, playlistId: String): List<EpisodeEntry> {
    // Entries come back in stored order, which is sorted by id; an unknown playlist id gives an
    // empty list.
    return getPlaylists(context).firstOrNull { it.id == playlistId }?.entries ?: emptyList()
}

/** Cancel scheduled indexing work. */
fun cancelIndexing(context: Context) {
    val cleared = context.getSharedPreferences("index_prefs", Context.MODE_PRIVATE)
        .getInt("index_interval_days", 0)
    // A saved interval above zero is logged and reset to 0; with nothing saved there is no write.
    if (cleared > 0) {
        Log.i("IndexScheduler", "Periodic local indexing is disabled; clearing saved schedule ($cleared days)")
        context.getSharedPreferences("index_prefs", Context.MODE_PRIVATE)
            .edit()
            .putInt("index_interval_days", 0)
            .apply()
    }
    // Cancels the uniquely named work whether or not an interval was saved.
    WorkManager.getInstance(context).cancelUniqueWork("podcast_indexing_scheduled")

    Log.d("BackgroundIndexWorker", "Cancelled all indexing work")
    // Resets the last scheduled interval as well, so code that compares against it sees 0.
    context.getSharedPreferences("index_prefs", Context.MODE_PRIVATE)
        .edit()
        .putInt("index_last_scheduled_days", 0)
        .apply()
}

fun getPlaylistSummaries(context: Context): ArrayList<Playlist> {
    // Each summary carries only the entry count, not the entries, in the id order getPlaylists
    // returns.
    return getPlaylists(context).map {
        Playlist(
            id = it.id,
            name = it.name,
            createdAtMs = it.createdAtMs,
            updatedAtMs = it.updatedAtMs,
            episodeCount = it.entries.size,
            isDefault = it.isDefault
        )
    }.toCollection(ArrayList())
}

fun scheduleSubscriptionRefresh(context: Context) {
    val prefs = context.getSharedPreferences("subscription_refresh_prefs", Context.MODE_PRIVATE)
    // The interval is in minutes and defaults to 60; zero or less means refresh is off.
    val intervalMinutes = prefs.getInt("refresh_interval_minutes", 60)
    val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    // Both branches build the same action, package and request code, so cancel finds the alarm
    // that an earlier call set.
    val pending = PendingIntent.getBroadcast(
        context,
        242,
        Intent("com.example.bbcradioplayer.ACTION_REFRESH_SUBSCRIPTIONS").setPackage(context.packageName),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    if (intervalMinutes <= 0) {
        try {
            am.cancel(pending)
        } catch (_: Exception) {
        }
        return
    }
    // Minutes become milliseconds as a Long: 60 gives 3 600 000. Multiplying by a Long literal
    // keeps large intervals from overflowing Int.
    val interval = intervalMinutes * 60_000L
    try {
        // Tries a wall-clock repeating alarm first; if that throws, the same interval is scheduled
        // on the elapsed-realtime clock.
        am.setInexactRepeating(
            AlarmManager.RTC_WAKEUP,
            System.currentTimeMillis() + interval,
            interval,
            pending
        )
    } catch (_: Exception) {
        am.setInexactRepeating(
            AlarmManager.ELAPSED_REALTIME_WAKEUP,
            SystemClock.elapsedRealtime() + interval,
            interval,
            pending
        )
    }
}

/**
 * Keeps subscribed podcasts whose stored tags contain the tag exactly, case-sensitively. A podcast
 * with no stored tags is tested against its genres without "podcast"/"podcasts". The input order
 * is kept.
 */
fun filterPodcastsByTag(context: Context, tag: String, subscribedPodcasts: List<Podcast>): ArrayList<Podcast> {
    val map = getPodcastTagMap(context)
    val list = ArrayList<Podcast>()
    for (p in subscribedPodcasts) {
        val set = map[p.podcastId] ?: filterOutPodcastWords(p.genres as List<String>).toSet()
        if (set.contains(tag)) list.add(p)
    }
    return list
}

/**
 * Stores the position under "progress_<id>", then broadcasts a played-status change so lists can
 * redraw progress; every save sends one broadcast.
 */
fun savePlaybackProgress(service: Service, episodeId: String, positionMs: Long) {
    val key = "progress_$episodeId"
    service.getSharedPreferences("played_episodes_prefs", Context.MODE_PRIVATE)
        .edit()
        .putLong(key, positionMs)
        .apply()
    // Notify listeners that played status changed
    service.sendBroadcast(Intent("com.example.bbcradioplayer.action.PLAYED_STATUS_CHANGED"))
}

/**
 * Returns the saved position in milliseconds, or 0 when there is none.
 */
fun getPlaybackProgress(context: Context, episodeId: String): Long {
    val key = "progress_$episodeId"
    val prefs = context.getSharedPreferences("played_episodes_prefs", Context.MODE_PRIVATE)
    // getLong throws ClassCastException when the key holds another type. The fallback turns an Int
    // 5000 into 5000L, the string "5000" into 5000 and the string "abc" into 0.
    return try {
        // Preferred: stored as Long
        prefs.getLong(key, 0L)
    } catch (e: ClassCastException) {
        // Fallback: the value may be stored as another type
        val raw = prefs.all[key]
        when (raw) {
            is Number -> raw.toLong()
            is String -> raw.toLongOrNull() ?: 0L
            else -> 0L
        }
    }
}

/**
 * Collects every positive "progress_" entry as episode id to position, in the order prefs.all
 * gives them. "progress_ep1" = 120000 becomes ep1 -> 120000, zero or unreadable values are left
 * out, and "last_played_epoch_" keys never match the prefix.
 */
fun getPlayedProgressMap(context: Context): LinkedHashMap<String, Long> {
    val prefs = context.getSharedPreferences("played_episodes_prefs", Context.MODE_PRIVATE)
    val map = LinkedHashMap<String, Long>()
    for ((k, v) in prefs.all) {
        if (k.startsWith("progress_")) {
            val id = k.removePrefix("progress_")
            val value = when (v) {
                is Number -> v.toLong()
                is String -> v.toLongOrNull() ?: 0L
                else -> 0L
            }
            if (value > 0L) map[id] = value
        }
    }
    return map
}

/** Gets the appropriate audio quality based on the current network connection type. */
fun getAudioQualityForNetwork(context: Context): AudioQuality {
    val connectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    // Use the modern NetworkCapabilities API on Marshmallow (API 23) and above
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
        // With no active network, the lowest quality is chosen.
        val network = connectivityManager.activeNetwork
            ?: return AudioQuality.DATA_SAVER_48 // No network
        val capabilities = connectivityManager.getNetworkCapabilities(network)
            ?: return AudioQuality.DATA_SAVER_48 // Can't get capabilities

        // --- Wi-Fi / Ethernet ---
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) || capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            // Wi-Fi and Ethernet are checked before validation, so even an unvalidated Wi-Fi link
            // gets the highest quality.
            return AudioQuality.HIGH_320
        }
        // Any other transport without validated internet gets the lowest quality.
        if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) {
            // No validated internet access
            return AudioQuality.DATA_SAVER_48
        }

        // --- Metered Connections ---
        if (connectivityManager.isActiveNetworkMetered) {
            // On a metered link the reported downstream estimate picks the quality: 12000 kbps or
            // more gives 128, 2500 or more gives 96, and anything lower gives 48. A link reporting
            // 8000 kbps gets 96.
            val downstreamKbps = capabilities.linkDownstreamBandwidthKbps
            return when {
                downstreamKbps >= 12000 -> AudioQuality.STANDARD_128
                downstreamKbps >= 2500 -> AudioQuality.DATA_SAVER_96
                else -> AudioQuality.DATA_SAVER_48
            }
        }

        // Unmetered cellular connection: choose by bandwidth
        if (capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            // Unmetered cellular: 30000 kbps or more gives 320, 10000 to 29999 gives 128, and 2500
            // to 9999 gives 96. A validated, unmetered link on any other transport falls through
            // to the 128 default at the end.
            val downstreamKbps = capabilities.linkDownstreamBandwidthKbps
            return if (downstreamKbps >= 30000) {
                AudioQuality.HIGH_320
            } else if (downstreamKbps >= 10000) {
                AudioQuality.STANDARD_128
            } else if (downstreamKbps >= 2500) {
                AudioQuality.DATA_SAVER_96
            } else {
                AudioQuality.DATA_SAVER_48
            }
        }

    } else {
        // --- Fallback for API 22 and below ---
        @Suppress("DEPRECATION")
        return when (connectivityManager.activeNetworkInfo?.type) {
            // Before API 23 only the network type is known: Wi-Fi gets 320, mobile gets 96, and
            // anything else, including no network, gets 48.
            ConnectivityManager.TYPE_WIFI -> AudioQuality.HIGH_320
            ConnectivityManager.TYPE_MOBILE -> AudioQuality.DATA_SAVER_96 // Assume metered mobile
            else -> AudioQuality.DATA_SAVER_48
        }
    }

    // Default fallback for any other connection
    return AudioQuality.STANDARD_128
}

/** Shorten a URL using a URL shortening service.
 * Falls back to the original URL if shortening fails.
 */
fun shortenUrl(url: String): String {
    // Blocks on the network. On Android's main thread the call throws
    // NetworkOnMainThreadException, which the catch turns into returning the input unchanged.
    return try {
        // Only the first 200 characters of the URL are logged.
        Log.d("ShareUtil", "Shortening URL (length: ${url.length}): ${url.take(200)}...")

        // Use the is.gd API
        val encodedUrl = URLEncoder.encode(url, "UTF-8")
        val apiUrl = "https://is.gd/create.php?format=json&url=$encodedUrl"
        // The request goes through serverUrl with the input URL-encoded as a query parameter.
        val connection = URL(serverUrl(apiUrl)).openConnection() as HttpURLConnection
        // Four-second connect and read timeouts cap how long sharing waits before it falls back to
        // the long URL.
        connection.connectTimeout = 4000
        connection.readTimeout = 4000
        connection.requestMethod = "GET"
        connection.setRequestProperty("User-Agent", "British Radio Player/1.0")
        val status = connection.responseCode
        // On an error status the error stream is read instead, and it may be null, which leaves
        // the body empty.
        val stream = if (status == 200) connection.inputStream else connection.errorStream
        val body = stream?.bufferedReader()?.use { it.readText() } ?: ""
        // The JSON is read by slicing text: after the "shorturl" key, after the next quote, up to
        // the following quote. Escaped slashes (\/) are turned back into plain slashes.
        if (status == 200 && body.contains("shorturl")) {
            // Extract the shorturl value from the JSON response
            val shortUrl = body.substringAfter("\"shorturl\"").substringAfter("\"").substringBefore("\"")
                .replace("\\/", "/").trim()
            if (shortUrl.startsWith("http://") || shortUrl.startsWith("https://")) {
                Log.d("ShareUtil", "Successfully shortened to: $shortUrl")
                return shortUrl
            }
        }
        // Every failure path logs and returns the original URL unchanged.
        if (body.contains("errorcode")) {
            val errorMsg = body.substringAfter("\"errormessage\"").substringAfter("\"").substringBefore("\"")
            Log.w("ShareUtil", "is.gd error: $errorMsg")
            url
        } else {
            Log.w("ShareUtil", "is.gd returned status $status: $body")
            url
        }
    } catch (e: Exception) {
        Log.w("ShareUtil", "Failed to shorten URL: ${e.message}")
        url
    }
}

/** Retrieve recent songs */
fun getRecentSongs(context: ContextWrapper): List<Song> {
    // Reads the JSON array written by recordRecentSong. A record that fails to parse is skipped on
    // its own; an unparseable array gives an empty list.
    val prefs = context.getSharedPreferences("recent_songs_prefs", Context.MODE_PRIVATE)
    val json = prefs.getString("songs_json", null) ?: return emptyList()
    return try {
        val arr = JSONArray(json)
        val list = ArrayList<Song>()
        for (i in 0 until arr.length()) {
            try {
                val o = arr.getJSONObject(i)
                list.add(
                    Song(
                        o.optString("artist", ""),
                        o.optString("track", ""),
                        o.optString("imageUrl", ""),
                        o.optString("stationId", ""),
                        o.optString("stationName", ""),
                        o.optLong("playedAtMs", 0L)
                    )
                )
            } catch (_: Exception) {
            }
        }
        // The result is sorted newest first and capped at 50, and recordRecentSong relies on that
        // order for its five-minute check.
        list.sortedByDescending { it.playedAtMs }.take(50)
    } catch (_: Exception) {
        emptyList()
    }
}

// Strip HTML tags and condense whitespace from a string (useful for episode descriptions)
fun stripHtml(input: String): String {
    // Tags are removed before the three entities are decoded, so an encoded tag such as
    // "&lt;b&gt;" ends up as a literal "<b>" in the output. "&amp;" is decoded last, so "&amp;lt;"
    // becomes "&lt;" rather than "<", and other entities such as "&nbsp;" stay as they are.
    var text = input
    text = text.replace(Regex("<[^>]*>"), "")
    text = text.replace(Regex("&lt;"), "<")
    text = text.replace(Regex("&gt;"), ">")
    text = text.replace(Regex("&amp;"), "&")
    // Collapses runs of whitespace, including line breaks, into single spaces before the final
    // trim.
    text = text.replace(Regex("\\s+"), " ")
    return text.trim()
}

/**
 * Get the tags for a podcast; falls back to its genres (without generic
 * "podcast" words) when no tags are stored.
 */
fun getPodcastTags(context: Context, podcast: Podcast): Set<String> {
    // A stored set wins even when it is empty; the genres without "podcast"/"podcasts" are used
    // only when the podcast has no entry.
    val map = getPodcastTagMap(context)
    return map[podcast.podcastId] ?: filterOutPodcastWords(podcast.genres as List<String>).toSet()
}

/**
 * Summarize an episode description to 1-2 complete sentences (~30 words)
 * by extracting meaningful sentences and ensuring completeness
 */
fun summarizeDescription(fullDescription: String): String {
    // Blank input, input that is blank once tags are removed, or a blank excerpt all give "".
    if (fullDescription.isBlank()) return ""

    // First, strip all HTML tags
    val cleaned = stripHtml(fullDescription)

    if (cleaned.isBlank()) return ""

    // Take only first 2000 chars to avoid over-processing
    val excerpt = cleaned.take(2000).trim()
    // What follows splits the excerpt where . ! or ? is followed by whitespace and a capital
    // letter, or sits at the very end. Pieces of 10 characters or fewer are dropped, so a short
    // fragment like "Part two." never stands as a sentence.
    if (excerpt.isBlank()) return ""

    // Sentence boundary: punctuation+space+capital letter, or punctuation at end
    var sentences = excerpt.split(Regex("""(?<=[.!?])\s+(?=[A-Z])|(?<=[.!?])$"""))
        .map { it.trim() }
        .filter { it.length > 10 }

    // If no sentences found (no proper punctuation), try splitting on other markers
    if (sentences.isEmpty() || (sentences.size == 1 && sentences.first() == excerpt)) {
        // Split on common separators: comma, semicolon, colon
        val altSplit = excerpt.split(Regex("""[,;:]+"""))
            .map { it.trim().trim(',', ';', ':', '-', ' ') }
            .filter { it.length > 10 }

        // This fallback runs when the split found nothing, or only the whole excerpt. It splits on
        // commas, semicolons and colons; with more than one piece over 10 characters, the first
        // two are joined. "Guests discuss farming, weather in the north, and markets" becomes
        // "Guests discuss farming, weather in the north."
        if (altSplit.size > 1) {
            // Take first two segments as the summary
            val summary = altSplit.take(2).joinToString(", ")
            // A period is added unless the joined text already ends with one.
            return if (summary.isNotEmpty() && summary.last() == '.') summary else "$summary."
        }

        // Last resort: split on any period/punctuation
        sentences = excerpt.split(Regex("""[.!?]+"""))
            .map { it.trim() }
            .filter { it.length > 10 }
    }

    if (sentences.isEmpty()) {
        // When no piece is longer than 10 characters, the first 30 words of the excerpt are
        // returned as they are.
        return truncateToWords(excerpt)
    }

    if (sentences.size == 1) {
        val sentence = sentences[0]
        // A single sentence is cut to 30 words and ends with exactly one period. A cut sentence
        // ends in "..." which trimEnd turns into ".", so a 40-word sentence gives its first 30
        // words plus ".".
        val truncated = truncateToWords(sentence)
        // Remove trailing punctuation and add single period
        return if (truncated.endsWith(".")) truncated.trimEnd('.') + "." else "$truncated."
    }

    // Multiple sentences - rank by key term frequency
    val stopWords = setOf(
        "the", "a", "an", "and", "or", "but", "in", "on", "at", "to", "for",
        "of", "with", "by", "from", "as", "is", "was", "are", "be", "been",
        "being", "have", "has", "had", "do", "does", "did", "will", "would",
        "should", "could", "may", "might", "must", "can", "this", "that",
        "these", "those", "we", "they"
    )

    // Counts how often each word occurs across the whole excerpt. Only lowercase words longer than
    // three characters that are not stop words count, so most stop words are already excluded by
    // length.
    val wordFrequency = LinkedHashMap<String, Int>()
    val wordPattern = Regex("""\b\w+\b""")

    wordPattern.findAll(excerpt.lowercase(Locale.getDefault())).forEach { match ->
        val word = match.value
        if (word.length > 3 && word !in stopWords) {
            wordFrequency[word] = (wordFrequency[word] ?: 0) + 1
        }
    }

    // Score each sentence (prefer early sentences and high-frequency terms)
    val scored = sentences.mapIndexed { index, sentence ->
        val words = Regex("""\b\w+\b""").findAll(sentence.lowercase(Locale.getDefault())).map { it.value }
            .filter { it.length > 3 && it !in stopWords }
            .toList()

        // A sentence's score is the average excerpt frequency of its counted words, and the first
        // sentence's score is multiplied by 1.3.
        val frequencyScore = words.sumOf { wordFrequency[it] ?: 0 }
        val positionWeight = if (index == 0) 1.3 else 1.0
        // For example, a first sentence whose counted words occur 2 and 1 times scores 1.5 × 1.3 =
        // 1.95, and a later sentence with 3 and 3 scores 3.0 and ranks above it. A sentence with
        // no counted words scores 0, divided by at least 1.
        val fullScore = (frequencyScore.toDouble() / maxOf(words.size, 1)) * positionWeight

        // The original index is kept so that the chosen sentences can be put back in text order.
        Triple(sentence, fullScore, index)
    }.sortedByDescending { it.second }

    // Take top 1-2 sentences, in original order
    val combined = scored.take(2)
        .sortedBy { it.third }
        .joinToString(". ") { it.first }

    // The two best sentences, back in their original order, are joined with ". " and given a final
    // period; a blank result falls back to the first 30 words of the excerpt.
    return if (combined.isNotBlank()) "$combined." else truncateToWords(excerpt)
}

/**
 * Truncate text to a maximum of 30 words
 */
fun truncateToWords(text: String): String {
    // Splits on whitespace. Up to 30 words come back joined by single spaces, so an empty text
    // gives "". Longer text gives its first 30 words plus "...", so 31 words become 30 words
    // followed by "...".
    val trimmed = text.trim()
    val words = trimmed.split(Regex("\\s+")).filter { it.isNotBlank() }

    if (words.size <= 30) {
        return words.joinToString(" ")
    }

    // Take first 30 words
    val truncated = words.take(30).joinToString(" ")
    return "$truncated..."
}

fun hasNotifiedNewPodcast(context: Context, podcastId: String): Boolean {
    // A blank id counts as already notified, so no notification is ever sent for a blank id.
    if (podcastId.isBlank()) return true
    val prefs = context.getSharedPreferences("index_prefs", Context.MODE_PRIVATE)
    val ids = prefs.getStringSet("notified_new_podcast_ids", emptySet()) ?: emptySet()
    return ids.contains(podcastId)
}

/** Toggle saved state for an episode; returns true if saved, false if removed. */
fun toggleSavedEpisode(context: Context, episode: Episode, podcastTitle: String?): Boolean {
    // Saved state is read from the "saved" playlist, which is then either cut or added to.
    val isSaved = isEpisodeSaved(context, episode.id)
    val nowSaved = if (isSaved) {
        removeEpisodeFromPlaylist(context, "saved", episode.id)
        false
    } else {
        addEpisodeWithMetadata(context, "saved", episode, podcastTitle)
        true
    }

    // After a save, the stored entry is read back. If it still has no audio URL, background
    // resolution starts with the podcast title, episode id and podcast id, provided both ids are
    // non-blank.
    if (nowSaved) {
        val savedEpisode = getPlaylistEpisodes(context, "saved")
            .map {
                ResolvedEpisode(
                    it.id, it.title, it.description, it.imageUrl, it.audioUrl,
                    it.pubDate, it.durationMins, it.podcastId, it.podcastTitle, it.savedAtMs
                )
            }
            .firstOrNull { it.id == episode.id }

        if (savedEpisode != null && savedEpisode.audioUrl.isBlank()) {
            if (episode.podcastId.isNotBlank() && episode.id.isNotBlank()) {
                SavedEpisodesDownloader.start(context, podcastTitle ?: "", episode.id, episode.podcastId)
            }
        }
    }

    // Returns true when the episode is now saved, false when it was removed.
    return nowSaved
}

fun isLocalFileAvailable(path: String?): Boolean {
    val normalized = stripFileScheme(path.orEmpty())
    if (normalized.isBlank()) return false
    if (normalized.startsWith("content://") || normalized.startsWith("http://") || normalized.startsWith("https://")) {
        return false
    }
    return try {
        val f = File(normalized)
        // The path must name an existing regular file of at least one byte; any exception while
        // checking gives false.
        f.exists() && f.isFile && f.length() > 0L
    } catch (_: Exception) {
        false
    }
}

/**
 * Rewrites the whole tag map as one JSON object. Empty sets are stored as empty arrays, and
 * getPodcastTagMap reads them back as empty sets that override the genre fallback.
 */
fun saveTagMap(context: Context, map: LinkedHashMap<String, MutableSet<String>>) {
    val obj = JSONObject()
    for ((id, set) in map) {
        val arr = JSONArray()
        for (v in set) arr.put(v)
        obj.put(id, arr)
    }
    val prefs = context.getSharedPreferences("podcast_tags_prefs", Context.MODE_PRIVATE)
    prefs.edit().putString("tag_map", obj.toString()).apply()
}

/** Check if an episode has been downloaded */
fun isEpisodeDownloaded(context: Context, episodeId: String): Boolean {
    // Checks only for a record with the id; the file it points to may no longer exist.
    return getDownloadedEpisodes(context).any { it.id == episodeId }
}

/**
 * Stores every playlist as one JSON string. distinctBy keeps the first playlist for each id.
 * Playlists and their entries are both stored sorted by id, so the stored order is never the order
 * users see; sortEpisodesForPlaylist sets that order.
 */
fun savePlaylists(context: Context, lists: List<PlaylistData>) {
    val arr = JSONArray()
    val uniqueLists = lists
        .distinctBy { it.id }
        .sortedBy { it.id }

    for (list in uniqueLists) {
        val obj = JSONObject()
        obj.put("id", list.id)
        obj.put("name", list.name)
        obj.put("createdAtMs", list.createdAtMs)
        obj.put("updatedAtMs", list.updatedAtMs)
        obj.put("isDefault", list.isDefault)

        val entries = JSONArray()
        for (entry in list.entries.sortedBy { it.id }) {
            val e = JSONObject()
            e.put("id", entry.id)
            e.put("title", entry.title)
            e.put("description", entry.description)
            e.put("imageUrl", entry.imageUrl)
            e.put("audioUrl", entry.audioUrl)
            e.put("pubDate", entry.pubDate)
            e.put("durationMins", entry.durationMins)
            e.put("podcastId", entry.podcastId)
            e.put("podcastTitle", entry.podcastTitle)
            e.put("savedAtMs", entry.savedAtMs)
            entries.put(e)
        }
        obj.put("entries", entries)
        arr.put(obj)
    }

    // One string value holds everything, so each write replaces every playlist; apply() updates
    // memory at once and disk later.
    context.getSharedPreferences("podcast_playlists_prefs", Context.MODE_PRIVATE)
        .edit()
        .putString("playlists", arr.toString())
        .apply()
}

fun isEpisodeAvailableLocally(context: Context, episode: Episode): Boolean {
    // A download record with the same id is enough, without checking that its file still exists.
    if (findDownloadedEpisode(context, episode.id) != null) return true

    val targetAudioKey = normalizeEpisodeKey(episode.audioUrl)
    if (targetAudioKey.isNotBlank()) {
        val downloads = getDownloadedEpisodes(context)
        // The second step is a download whose audio URL matches once query, fragment and case are
        // ignored.
        if (downloads.isNotEmpty() && downloads.any { normalizeEpisodeKey(it.audioUrl) == targetAudioKey }) {
            return true
        }
    }

    // Last, a search of the download folders by file name.
    return findLocalEpisodeFile(context, episode) != null
}

fun isOldestFirst(context: Context, podcastId: String): Boolean {
    val sortOrder = getEpisodeSortOrder(context, podcastId)
    // Convenience check that the stored episode order for this podcast is oldest first.
    return sortOrder == SortOrder.OLDEST_FIRST
}

fun isEpisodePlayed(context: Context, episodeId: String): Boolean {
    return getPlayedEpisodeIds(context).contains(episodeId)
}

fun resolveSavedAtMs(entry: EpisodeEntry): Long {
    // Uses the publication time when SortKeys.parseDate gives a positive value for the pubDate
    // string, and otherwise the time the entry was saved.
    val pubDateMs = SortKeys.parseDate(entry.pubDate)
    return if (pubDateMs > 0) pubDateMs else entry.savedAtMs
}

fun isEpisodeSaved(context: Context, episodeId: String): Boolean {
    val saved = getPlaylistEpisodes(context, "saved")
    // Linear search of the "saved" playlist's entries by id.
    return saved.isNotEmpty() && saved.any { it.id == episodeId }
}

fun savedEpisodeFromJson(obj: JSONObject): EpisodeEntry {
    // getString("id") throws when the id is missing; parsePlaylistsJson and getPlaylists catch
    // that and drop the entry. Every other field has a default.
    return EpisodeEntry(
        obj.getString("id"),
        obj.optString("title", ""),
        obj.optString("description", ""),
        obj.optString("imageUrl", ""),
        obj.optString("audioUrl", ""),
        obj.optString("pubDate", ""),
        obj.optInt("durationMins", 0),
        obj.optString("podcastId", ""),
        obj.optString("podcastTitle", ""),
        obj.optLong("savedAtMs", 0L)
    )
}

/** Convert a ResolvedEpisode to a saved playlist entry */
fun ResolvedEpisode.toSavedEpisode(): EpisodeEntry {
    // Copies the fields across one to one, keeping savedAtMs as it is.
    return EpisodeEntry(
        id,
        title,
        description,
        imageUrl,
        audioUrl,
        pubDate,
        durationMins,
        podcastId,
        podcastTitle,
        savedAtMs
    )
}

fun isNewerVersion(currentVersion: String, candidateVersion: String): Boolean {
    // Both strings are normalised first, so "v1.4.0" is compared with "1.10.0-beta" as 1.4.0
    // against 1.10.0. Minor 10 is greater than 4, so the result is true. The parts compare as
    // numbers, not as text. A version that does not parse gives false.
    val current = parseSemanticVersion(normalizeVersionString(currentVersion)) ?: return false
    val candidate = parseSemanticVersion(normalizeVersionString(candidateVersion)) ?: return false
    if (candidate.first != current.first) return candidate.first > current.first
    if (candidate.second != current.second) return candidate.second > current.second
    // Equal versions give false, so only a strictly newer candidate counts.
    return candidate.third > current.third
}

/** Record a download into prefs and invalidate caches. */
@Throws(JSONException::class)
fun recordDownload(
    context: Context,
    episode: Episode,
    localFilePath: String,
    fileSizeBytes: Long,
    podcastTitle: String?,
    isAutoDownloaded: Boolean
) {
    // The record set is the same one that getDownloadedEpisodes reads and deleteDownload edits.
    val prefs = context.getSharedPreferences("downloaded_episodes_prefs", Context.MODE_PRIVATE)
    // toMutableSet copies the stored set, since the set returned by SharedPreferences must not be
    // changed in place.
    val set = prefs.getStringSet("downloaded_set", emptySet())?.toMutableSet() ?: mutableSetOf()

    // Remove old entry if exists
    val existing = set.find {
        // Finds the first record with this episode's id; strings that fail to parse never match,
        // and only that one match is removed.
        try {
            JSONObject(it).getString("id") == episode.id
        } catch (e: Exception) {
            false
        }
    }
    if (existing != null) set.remove(existing)

    // Build and add new entry
    val json = JSONObject().apply {
        put("id", episode.id)
        put("title", episode.title)
        put("description", episode.description)
        put("imageUrl", episode.imageUrl)
        put("audioUrl", episode.audioUrl)
        put("localFilePath", localFilePath)
        put("pubDate", episode.pubDate)
        put("durationMins", episode.durationMins)
        put("podcastId", episode.podcastId)
        put("podcastTitle", podcastTitle ?: "")
        // downloadedAtMs is the time of recording, not the file's time; getDownloadedEpisodes uses
        // it for ordering.
        put("downloadedAtMs", System.currentTimeMillis())
        put("fileSizeBytes", fileSizeBytes)
        put("isAutoDownloaded", isAutoDownloaded)
    }

    set.add(json.toString())
    // The whole set is written back, replacing what was stored.
    prefs.edit().putStringSet("downloaded_set", set).apply()
    // Resetting the cache makes the next read reparse at once instead of relying on the hash and
    // size check to notice the new record.
    synchronized(cacheLock) {
        cachedDownloads = null
        cachedSetHash = null
        cachedSetSize = -1
        cachedAtMs = 0L
    }
}

/** Add an episode to an existing playlist (returns true when added). */
fun addEpisodeToPlaylist(context: Context, playlistId: String, episode: EpisodeEntry): Boolean {
    // Returns false, with nothing written, when the playlist does not exist or already holds an
    // entry with this id.
    val lists = getPlaylists(context)
    val listIndex = lists.indexOfFirst { it.id == playlistId }.takeIf { it >= 0 } ?: return false
    val list = lists[listIndex]
    if (list.entries.any { it.id == episode.id }) return false
    // An entry whose savedAtMs is zero or less is copied with savedAtMs set to now; otherwise the
    // given time is kept.
    val toAdd = if (episode.savedAtMs > 0) episode else EpisodeEntry(episode.id, episode.title, episode.description, episode.imageUrl, episode.audioUrl, episode.pubDate, episode.durationMins, episode.podcastId, episode.podcastTitle, System.currentTimeMillis())
    // The new entry is merged in and the entries are sorted by id, matching the order
    // savePlaylists stores.
    val entries = (listOf(toAdd) + list.entries).sortedBy { it.id }
    val updated = PlaylistData(list.id, list.name, list.createdAtMs, System.currentTimeMillis(), list.isDefault, entries)
    lists[listIndex] = updated
    savePlaylists(context, lists)
    broadcastPlaylistsChanged(context)
    return true
}

fun loadSearchCache(context: Context): SearchResultsState? {
    try {
        // Returns null when the file is missing, expired, has a blank query or fails to parse in
        // any way.
        val file = File(context.cacheDir, "search_cache.json")
        if (!file.exists()) return null
        val text = file.readText()
        val root = JSONObject(text)
        val ts = root.optLong("ts", 0L)

        // Drop caches without a timestamp or older than 24 hours
        if (ts == 0L || System.currentTimeMillis() - ts > 1000L * 60L * 60L * 24L) {
            // A file with no timestamp, or one more than 86 400 000 ms old, is deleted so it is
            // not read again.
            file.delete()
            return null
        }

        val query = root.optString("query", "").trim()
        // A blank query gives null but leaves the file in place.
        if (query.isEmpty()) return null

        val titleArr = root.optJSONArray("titleMatches") ?: JSONArray()
        val titleMatches = ArrayList<Podcast>()
        // getJSONObject throws on a non-object item, and the outer catch then drops the whole
        // cache.
        for (i in 0 until titleArr.length()) titleMatches.add(podcastFromJson(titleArr.getJSONObject(i)))

        val descArr = root.optJSONArray("descMatches") ?: JSONArray()
        val descMatches = ArrayList<Podcast>()
        for (i in 0 until descArr.length()) descMatches.add(podcastFromJson(descArr.getJSONObject(i)))

        val epArr = root.optJSONArray("episodeMatches") ?: JSONArray()
        val epMatches = ArrayList<Pair<Episode, Podcast>>()
        for (i in 0 until epArr.length()) {
            val o = epArr.getJSONObject(i)
            // Each episode match needs its nested "podcast" object, as saveSearchCache writes it.
            val p = podcastFromJson(o.getJSONObject("podcast"))
            val ep = episodeFromJson(o)
            epMatches.add(Pair(ep, p))
        }

        // An older file without the flag is treated as complete.
        val isComplete = root.optBoolean("isComplete", true)

        return SearchResultsState(query, titleMatches, descMatches, epMatches, isComplete)
    } catch (_: Exception) {
        return null
    }
}

/**
 * Adds an episode to a playlist after filling in its audio URL, duration and pubDate from cached
 * feed data, or from what is now playing. It can also start an auto-download, and for the "saved"
 * list it starts background resolution when the audio URL is still blank.
 */
fun addEpisodeWithMetadata(context: Context, playlistId: String, episode: Episode, podcastTitle: String?): Boolean {
    var audioUrl = episode.audioUrl
    var durationMins = episode.durationMins
    var pubDate = episode.pubDate

    try {
        val repository = PodcastRepository(context)
        // Looks first in this podcast's cached episodes for the same id.
        var matched = repository.getCachedEpisodes(episode.podcastId)?.firstOrNull { it.id == episode.id }
        // With no usable match, the episode database is asked for the episode, and its podcastId
        // is used to search that podcast's cache instead.
        if (matched == null || isPlaceholderUrl(matched.audioUrl) || matched.durationMins <= 0) {
            // Look the episode up in the index to find its podcast's cached episodes
            val indexed = EpisodeDatabase.getInstance(context).findEpisode(episode.id)
            matched = indexed?.let { found ->
                repository.getCachedEpisodes(found.podcastId)?.firstOrNull { it.id == episode.id }
            }
        }
        if (matched != null) {
            val matchAudio = matched.audioUrl
            val matchDuration = matched.durationMins
            // A match is used only when its URL is not a placeholder and its duration is positive.
            // Audio URL, duration and pubDate are then taken together.
            val needsFallback = isPlaceholderUrl(matchAudio) || matchDuration <= 0
            if (!needsFallback) {
                audioUrl = matchAudio
                durationMins = matchDuration
                pubDate = matched.pubDate
            }
        }
    } catch (_: Exception) {
    }

    // If the URL is still a placeholder or the duration is not positive, the player's current
    // media URL is used when it is real. The duration comes from its metadata, truncated: 2 700
    // 000 ms gives 45 minutes.
    if (isPlaceholderUrl(audioUrl) || durationMins <= 0) {
        val fallbackUrl = PlaybackState.currentMediaUrl
        if (!fallbackUrl.isNullOrBlank() && !isPlaceholderUrl(fallbackUrl)) {
            val durationMs = PlaybackState.metadata.durationMs ?: 0L
            if (durationMs > 0L && durationMins <= 0) durationMins = (durationMs / 60000L).toInt()
            audioUrl = fallbackUrl
        }
    }

    val saved = EpisodeEntry(
        episode.id,
        episode.title,
        episode.description,
        episode.imageUrl,
        audioUrl,
        pubDate,
        durationMins,
        episode.podcastId,
        podcastTitle ?: "",
        System.currentTimeMillis()
    )

    val episodeForDownload = Episode(
        id = episode.id,
        title = episode.title,
        description = episode.description,
        audioUrl = audioUrl,
        imageUrl = episode.imageUrl,
        pubDate = pubDate,
        durationMins = durationMins,
        podcastId = episode.podcastId
    )
    val downloadTitle = podcastTitle ?: ""

    val downloadPrefs = context.getSharedPreferences("download_prefs", Context.MODE_PRIVATE)
    // With auto-download of saved episodes on, the download starts in a new IO coroutine that no
    // one keeps a handle to, before the playlist write below.
    if (downloadPrefs.getBoolean("auto_download_saved", false)) {
        CoroutineScope(Dispatchers.IO).launch {
            EpisodeDownloader.start(context, episodeForDownload, downloadTitle)
        }
    }

    // False means the playlist was missing or already held this episode.
    val changed = addEpisodeToPlaylist(context, playlistId, saved)

    // A saved entry without an audio URL gets its metadata fetched in the background.
    if (changed && playlistId == "saved" && audioUrl.isBlank()) {
        // Both ids are needed to start background resolution; otherwise the entry stays without
        // audio.
        if (episode.podcastId.isNotBlank() && episode.id.isNotBlank()) {
            SavedEpisodesDownloader.start(context, podcastTitle ?: "", episode.id, episode.podcastId)
        }
    }

    return changed
}

fun episodeFromJson(o: JSONObject): Episode {
    // Every field is optional, so a record without "id" gives an Episode with an empty id.
    val id = o.optString("id", "")
    val title = o.optString("title", "")
    val description = o.optString("description", "")
    val audioUrl = o.optString("audioUrl", "")
    val imageUrl = o.optString("imageUrl", "")
    val pubDate = o.optString("pubDate", "")
    val durationMins = o.optInt("durationMins", 0)
    val podcastId = o.optString("podcastId", "")
    return Episode(id, title, description, audioUrl, imageUrl, pubDate, durationMins, podcastId)
}

/** Record a recent song play (called when audio & track data present) */
fun recordRecentSong(context: RadioService, artist: String, track: String, imageUrl: String, stationId: String, stationName: String) {
    // A song with neither artist nor track is never recorded.
    if (artist.isBlank() && track.isBlank()) return
    try {
        val now = System.currentTimeMillis()
        val existing = getRecentSongs(context).toMutableList()
        // Skip if the same artist+track was recorded within the last 5 minutes
        val cutoff = now - 300_000L
        // getRecentSongs returns songs newest first, so the loop stops at the first song older
        // than five minutes. The same artist and track played four minutes ago is skipped; one
        // from six minutes ago is recorded again.
        for (s in existing) {
            if (s.playedAtMs < cutoff) break
            if (s.artist == artist && s.track == track) return
        }
        val song = Song(
            artist,
            track,
            imageUrl,
            stationId,
            stationName,
            now
        )
        // The new song goes to the front, and the list is cut to 50 before saving.
        existing.add(0, song)
        val newList = existing.take(50)
        val arr = JSONArray()
        for (s in newList) {
            val o = JSONObject().apply {
                put("artist", s.artist)
                put("track", s.track)
                put("imageUrl", s.imageUrl)
                put("stationId", s.stationId)
                put("stationName", s.stationName)
                put("playedAtMs", s.playedAtMs)
            }
            arr.put(o)
        }
        // commit() writes synchronously, so the stored list is on disk before the broadcast goes
        // out. Any failure is swallowed, which also means no broadcast.
        context.getSharedPreferences("recent_songs_prefs", Context.MODE_PRIVATE)
            .edit().putString("songs_json", arr.toString()).commit()
        // Broadcast that recent songs have changed so UI can update
        context.sendBroadcast(Intent("com.example.bbcradioplayer.action.RECENT_SONGS_CHANGED").setPackage(context.packageName))
    } catch (_: Exception) { /* ignore write failures */ }
}

fun podcastFromJson(o: JSONObject): Podcast {
    // Reads the keys that podcastToJson writes, each defaulting to empty or 0.
    val id = o.optString("id", "")
    val title = o.optString("title", "")
    val description = o.optString("description", "")
    val rssUrl = o.optString("rssUrl", "")
    val htmlUrl = o.optString("htmlUrl", "")
    val imageUrl = o.optString("imageUrl", "")

    val genresJson = o.optJSONArray("genres")
    val genres = ArrayList<String>()
    if (genresJson != null) {
        for (i in 0 until genresJson.length()) {
            // optString gives "" for a missing or null item, so the genre list keeps one string
            // per array slot.
            val v = genresJson.optString(i)
            if (v != null) genres.add(v)
        }
    }

    val typicalDuration = o.optInt("typicalDurationMins", 0)
    return Podcast(id, title, description, rssUrl, htmlUrl, imageUrl, genres, typicalDuration)
}

/**
 * Orders a playlist's entries by its stored sort setting. A missing or unknown setting sorts
 * newest saved first. "title" compares case-sensitively, so capitals sort before lowercase.
 */
fun sortEpisodesForPlaylist(context: Context, playlistId: String, entries: List<EpisodeEntry>): List<EpisodeEntry> {
    val prefs = context.getSharedPreferences("playlist_sort_prefs", Context.MODE_PRIVATE)
    val order = prefs.getString("sort_$playlistId", "newest_first") ?: "newest_first"
    return when (order) {
        "oldest_first" -> entries.sortedBy { it.savedAtMs }
        "title" -> entries.sortedBy { it.title }
        "manual" -> {
            val manual = getManualPlaylistOrder(context, playlistId)
            if (manual.isNotEmpty()) {
                // In manual order, listed ids come first in list position, and unlisted entries
                // follow, newest saved first. A manual list [b, a] with entries a, b, c gives b,
                // a, c.
                val lookup = manual.withIndex().associate { it.value to it.index }
                entries.sortedWith(compareBy<EpisodeEntry>({ lookup[it.id] ?: Int.MAX_VALUE }, { -it.savedAtMs }))
            } else {
                // Manual order with no stored list keeps the entries as given.
                entries
            }
        }
        else -> entries.sortedByDescending { it.savedAtMs }
    }
}

/**
 * Loads all playlists and, on first use, moves the old saved-episodes set into the "saved"
 * playlist. The result always contains a "saved" playlist.
 */
fun getPlaylists(context: Context): ArrayList<PlaylistData> {
    val prefs = context.getSharedPreferences("podcast_playlists_prefs", Context.MODE_PRIVATE)
    // The migration flag makes the legacy import run only until it has been stored once.
    val hasMigrated = prefs.getBoolean("migrated_saved_episodes", false)

    // After migration, an empty store gets a default empty "saved" playlist written.
    if (hasMigrated) {
        val existingJson = prefs.getString("playlists", null)
        if (existingJson.isNullOrBlank()) {
            savePlaylists(context, listOf(createSavedPlaylist(emptyList())))
        }
    } else {
        val legacyPrefs = context.getSharedPreferences("saved_episodes_prefs", Context.MODE_PRIVATE)
        // Legacy records that fail to parse are dropped one by one.
        val legacySet = legacyPrefs.getStringSet("saved_set", emptySet()) ?: emptySet()
        val legacyEntries = legacySet.mapNotNull { s ->
            try { savedEpisodeFromJson(JSONObject(s)) } catch (_: Exception) { null }
        }.sortedByDescending { it.savedAtMs }

        val existingJson = prefs.getString("playlists", null)
        val lists = if (existingJson.isNullOrBlank()) {
            listOf(createSavedPlaylist(legacyEntries))
        } else {
            // Existing playlists are kept; an empty "saved" list takes the legacy entries, and its
            // updatedAtMs becomes the newest legacy savedAtMs.
            val parsed = parsePlaylistsJson(existingJson).toMutableList()
            val idx = parsed.indexOfFirst { it.id == "saved" }
            if (idx >= 0) {
                val current = parsed[idx]
                if (current.entries.isEmpty() && legacyEntries.isNotEmpty()) {
                    val newest = legacyEntries.maxOf { it.savedAtMs }
                    parsed[idx] = PlaylistData(current.id, current.name, current.createdAtMs, newest, current.isDefault, legacyEntries)
                }
            } else {
                // With no "saved" playlist stored, one built from the legacy entries is inserted
                // at the front.
                parsed.add(0, createSavedPlaylist(legacyEntries))
            }
            parsed
        }
        // Playlists are written before the flag is set. If the flag is never stored, the import
        // runs again, but a "saved" list that is no longer empty is left as it is.
        savePlaylists(context, lists)
        prefs.edit().putBoolean("migrated_saved_episodes", true).apply()
    }

    // Re-reads after any write above; apply() has already updated the in-memory preferences.
    val json = context.getSharedPreferences("podcast_playlists_prefs", Context.MODE_PRIVATE).getString("playlists", null)
    return if (json.isNullOrBlank()) {
        // When nothing is stored, a fresh default "saved" list is returned without being written.
        arrayListOf(createSavedPlaylist(emptyList()))
    } else {
        ArrayList(parsePlaylistsJson(json))
    }
}

/**
 * Orders subscribed podcasts by the stored sort setting. updates maps podcast id to a last-update
 * time, and a missing id counts as 0, so it sorts last when newest comes first.
 */
fun sortPodcasts(context: Context, podcasts: List<Podcast>, updates: Map<String, Long>): List<Podcast> {
    val prefs = context.getSharedPreferences("subscribed_podcast_sort_prefs", Context.MODE_PRIVATE)
    val sortOrder = prefs.getString("sort_order", "most_recently_updated") ?: "most_recently_updated"
    return when (sortOrder) {
        "least_recently_updated" -> podcasts.sortedBy { updates[it.podcastId] ?: 0L }
        "manual" -> {
            val manual = getManualPodcastOrder(context)
            if (manual.isNotEmpty()) {
                val lookup = manual.withIndex().associate { it.value to it.index }
                // Manual order puts unlisted podcasts after the listed ones, in input order,
                // because sortedBy is stable.
                podcasts.sortedBy { lookup[it.podcastId] ?: Int.MAX_VALUE }
            } else {
                // Manual order with no stored list behaves like most recently updated.
                podcasts.sortedByDescending { updates[it.podcastId] ?: 0L }
            }
        }
        "most_recently_updated" -> podcasts.sortedByDescending { updates[it.podcastId] ?: 0L }
        "alphabetical" -> podcasts.sortedBy { it.podcastTitle }
        else -> podcasts.sortedByDescending { updates[it.podcastId] ?: 0L }
    }
}

/**
 * Adds the id to the notified set and writes only when it was not already there; a blank id is
 * ignored.
 */
fun markPodcastNotified(context: Context, podcastId: String) {
    if (podcastId.isBlank()) return
    val prefs = context.getSharedPreferences("index_prefs", Context.MODE_PRIVATE)
    val set = prefs.getStringSet("notified_new_podcast_ids", emptySet())?.toMutableSet() ?: mutableSetOf()
    if (!set.add(podcastId)) return
    prefs.edit().putStringSet("notified_new_podcast_ids", set).apply()
}

/**
 * Applies a state snapshot received from the watch: favourites always, then subscriptions and
 * episode state when their snapshot flags, defaulting to true, are set.
 */
fun applyWatchState(context: PhoneWearSyncListenerService, event: WatchDataEvent) {
    val dataMap = event.payload as DataMap

    val newFavs = dataMap.getStringArrayList("favourite_ids")?.toSet() ?: emptySet()
    // Blank ids are dropped from the received order before it is used.
    val newOrder = dataMap.getStringArrayList("favourite_order")?.filter { it.isNotBlank() } ?: emptyList()

    // Use the watch's explicit order; fall back to the favourites set when none was sent.
    val effectiveOrder = (if (newOrder.isEmpty()) newFavs.toList() else newOrder)
        .filter { it.isNotBlank() }
        .distinct()

    // The stored favourites set is built from the effective order, not from the received set, so
    // ids missing from a non-empty order are dropped. Set {a, b, c} with order [b, a] stores {b,
    // a}.
    context.getSharedPreferences("favorites_prefs", Context.MODE_PRIVATE)
        .edit()
        .putStringSet("favorite_stations", effectiveOrder.toSet())
        .putString("favorite_stations_order_string", effectiveOrder.joinToString(","))
        .apply()
    Log.d("WearAppStateSync", "Applied watch state favourites=${newFavs.size} order=${newOrder.size}")

    // A snapshot without the flag is applied as complete, so a missing subscription list clears
    // every subscription.
    if (dataMap.getBoolean("has_subscription_snapshot", true)) {
        val watchSubscribed = dataMap.getStringArrayList("subscribed_podcast_ids")?.toSet() ?: emptySet()
        val newSubscribed = watchSubscribed.filter { it.isNotBlank() }.toSet()
        val subscriptionPrefs = context.getSharedPreferences("podcast_subscriptions", Context.MODE_PRIVATE)
        val oldSubscribed = subscriptionPrefs.getStringSet("subscribed_ids", emptySet()) ?: emptySet()
        val notificationsEnabled =
            (subscriptionPrefs.getStringSet("notifications_enabled", emptySet()) ?: emptySet()).toMutableSet()
        // Notification opt-ins for podcasts that are no longer subscribed are removed in the same
        // edit.
        notificationsEnabled.retainAll(newSubscribed)
        subscriptionPrefs.edit()
            .putStringSet("subscribed_ids", newSubscribed)
            .putStringSet("notifications_enabled", notificationsEnabled)
            .apply()

        // Only ids whose state changed get a broadcast. Old {a, b} and new {b, c} send a as
        // unsubscribed and c as subscribed.
        val changedIds = (oldSubscribed + newSubscribed)
            .filter { oldSubscribed.contains(it) != newSubscribed.contains(it) }
        for (podcastId in changedIds) {
            val intent = Intent("com.example.bbcradioplayer.ACTION_SUBSCRIPTION_CHANGED")
            intent.setPackage(context.packageName)
            intent.putExtra("extra_podcast_id", podcastId)
            intent.putExtra("extra_is_subscribed", newSubscribed.contains(podcastId))
            context.sendBroadcast(intent)
        }
        Log.d("WearAppStateSync", "Applied watch subscriptions count=${watchSubscribed.size}")
    }

    if (dataMap.getBoolean("has_episode_snapshot", true)) {
        val playedIds = dataMap.getStringArrayList("played_episode_ids")?.toSet() ?: emptySet()
        val historyIds = dataMap.getStringArrayList("history_episode_ids")?.toSet() ?: emptySet()
        val progressJson = dataMap.getString("episode_progress_json") ?: ""
        val progress: Map<String, Long> = if (progressJson.isBlank()) {
            emptyMap()
        } else {
            // Bad JSON gives an empty map; blank keys and non-positive positions are dropped.
            runCatching {
                val obj = JSONObject(progressJson)
                obj.keys().asSequence()
                    .map { it.toString() }
                    .filter { it.isNotBlank() }
                    .associateWith { obj.optLong(it, 0L) }
                    .filter { it.value > 0L }
            }.getOrDefault(emptyMap())
        }

        // Played flags are only ever added here, never cleared. Each newly played id broadcasts
        // and pushes the phone's state back to the watch once.
        for (id in playedIds) {
            if (!isEpisodePlayed(context, id)) markEpisodePlayed(context, id)
        }
        for ((id, position) in progress) {
            // Positions are not saved for played episodes, including those marked played just
            // above.
            if (position > 0L && !isEpisodePlayed(context, id)) {
                savePlaybackProgress(context, id, position)
            }
        }

        // This key is not part of the snapshot pushStateToWatch sends, so only a snapshot that
        // includes it merges history metadata.
        val historyMetaJson = dataMap.getString("history_meta_json") ?: ""
        if (historyMetaJson.isNotBlank()) {
            runCatching {
                val existingById = IndexedPodcastStore.getHistory(context).associateBy { it.id }
                val arr = JSONArray(historyMetaJson)
                for (i in 0 until arr.length()) {
                    val o = arr.getJSONObject(i)
                    val id = o.optString("id").trim()
                    if (id.isBlank()) continue
                    var playedAtMs = o.optLong("playedAtMs", 0L)
                    val existing = existingById[id]
                    val durationMins = o.optInt("durationMins", 0)
                    // Merge older entries only when they fill in missing metadata
                    val fillsGaps = existing != null && (
                        (existing.durationMins <= 0 && durationMins > 0) ||
                            (existing.audioUrl.isBlank() && o.optString("audioUrl").isNotBlank()) ||
                            (existing.imageUrl.isBlank() && o.optString("imageUrl").isNotBlank()) ||
                            (existing.description.isBlank() && o.optString("description").isNotBlank())
                        )
                    // An entry is skipped when history already holds one with the same or a later
                    // playedAtMs, unless the incoming entry fills a gap. An existing entry played
                    // at 1000 with duration 0 still takes an incoming one played at 900 with 30
                    // minutes.
                    if (existing != null && playedAtMs <= existing.playedAtMs && !fillsGaps) continue

                    val title = o.optString("title")
                    val description = o.optString("description")
                    val imageUrl = o.optString("imageUrl")
                    val audioUrl = o.optString("audioUrl")
                    val pubDate = o.optString("pubDate")
                    val podcastId = o.optString("podcastId")
                    val podcastTitle = o.optString("podcastTitle")
                    // A missing play time falls back to the existing entry's time, or to now for a
                    // new entry.
                    if (playedAtMs <= 0L) {
                        playedAtMs = existing?.playedAtMs ?: System.currentTimeMillis()
                    }
                    IndexedPodcastStore.addToHistory(
                        context,
                        HistoryEntry(id, title, description, imageUrl, audioUrl, pubDate, durationMins, podcastId, podcastTitle, playedAtMs)
                    )
                    Log.d("WearAppStateSync", "Merged watch history entry id=$id title=$title")
                }
            }.exceptionOrNull()?.let { e ->
                Log.w("WearAppStateSync", "Failed to merge watch history metadata", e)
            }
        }

        Log.d(
            "WearAppStateSync",
            "Applied watch episode sync played=${playedIds.size} history=${historyIds.size} progress=${progress.size}"
        )
    }
}

/**
 * Does nothing when the episode is already played. Otherwise it clears the saved position, adds
 * the id, broadcasts and pushes the phone's state to the watch.
 */
fun markEpisodePlayed(context: Context, episodeId: String) {
    val playedIds = getPlayedEpisodeIds(context).toMutableSet()
    if (!playedIds.contains(episodeId)) {
        playedIds.add(episodeId)
        // Clear any stored progress for a finished episode
        clearEpisodeProgress(context, episodeId)
        context.getSharedPreferences("played_episodes_prefs", Context.MODE_PRIVATE)
            .edit()
            .putStringSet("played_ids", playedIds)
            .apply()
        // Notify listeners that played status changed
        context.sendBroadcast(Intent("com.example.bbcradioplayer.action.PLAYED_STATUS_CHANGED"))
        pushStateToWatch(context)
    }
}

fun applyTheme(theme: String) {
    // An unknown theme string leaves the night mode as it is.
    when (theme) {
        "light" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO)
        "dark" -> AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES)
        "system" -> {
            // Following the system setting needs API 29 or later; earlier releases use the
            // battery-saver mode instead.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
            } else {
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_AUTO_BATTERY)
            }
        }
    }
}

/** Mark an episode as played and update per-station last-played timestamp if the
 * provided epoch is newer.
 */
fun markEpisodePlayedAt(context: ContextWrapper, episodeId: String, stationId: String?, epochMs: Long?) {
    // Adds the episode to the played set and clears its position if it was not there, and keeps a
    // per-station last-played time that only ever moves forward.
    val playedIds = getPlayedEpisodeIds(context).toMutableSet()
    val changed = !playedIds.contains(episodeId)

    // Update last-played epoch for station if provided and newer than existing
    if (epochMs != null && stationId != null) {
        // The station time sits under "last_played_epoch_<stationId>" in the played-episodes file;
        // getPlayedProgressMap skips it because the prefix differs.
        val existing = context.getSharedPreferences("played_episodes_prefs", Context.MODE_PRIVATE)
            .getLong("last_played_epoch_$stationId", 0L)
        // Only a newer time is written, so an out-of-order call cannot move the station's time
        // back.
        if (epochMs > existing) {
            context.getSharedPreferences("played_episodes_prefs", Context.MODE_PRIVATE)
                .edit()
                .putLong("last_played_epoch_$stationId", epochMs)
                .apply()
        }
    }

    if (changed) {
        playedIds.add(episodeId)
        clearEpisodeProgress(context, episodeId)
        context.getSharedPreferences("played_episodes_prefs", Context.MODE_PRIVATE)
            .edit()
            .putStringSet("played_ids", playedIds)
            .apply()
        context.sendBroadcast(Intent("com.example.bbcradioplayer.action.PLAYED_STATUS_CHANGED"))
        pushStateToWatch(context)
    }
}

fun canShowNotifications(context: Context): Boolean {
    // Notifications disabled for the app means false, whatever the permission.
    val enabled = NotificationManagerCompat.from(context).areNotificationsEnabled()
    if (!enabled) return false
    // The runtime permission exists only on API 33 and up; earlier releases need only the
    // app-level switch.
    val needsPermission = Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU
    if (!needsPermission) return true
    val granted = context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) == PackageManager.PERMISSION_GRANTED
    return granted
}

/**
 * Removes the played flag only; a position cleared when the episode was marked played is not
 * restored.
 */
fun markEpisodeUnplayed(context: Context, episodeId: String) {
    val playedIds = getPlayedEpisodeIds(context).toMutableSet()
    if (playedIds.contains(episodeId)) {
        playedIds.remove(episodeId)
        context.getSharedPreferences("played_episodes_prefs", Context.MODE_PRIVATE)
            .edit()
            .putStringSet("played_ids", playedIds)
            .apply()
        // Notify listeners that played status changed
        context.sendBroadcast(Intent("com.example.bbcradioplayer.action.PLAYED_STATUS_CHANGED"))
        pushStateToWatch(context)
    }
}

fun isPlaceholderUrl(url: String?): Boolean {
    // A null, blank or short URL (under 20 characters) counts as a placeholder, and so does one
    // with "preview", "snippet" or "sample" anywhere in it, ignoring case. A path segment such as
    // "samples" matches too.
    if (url.isNullOrBlank()) return true
    val lower = url.lowercase(Locale.ROOT)
    return lower.contains("preview") ||
        lower.contains("snippet") ||
        lower.contains("sample") ||
        url.length < 20
}

fun newSearchFragment(query: String): PodcastsFragment {
    // Returns a new fragment with the query and a search flag in its arguments.
    return PodcastsFragment().apply {
        arguments = Bundle().apply {
            putBoolean("search_context", true)
            putString("initial_query", query)
        }
    }
}

/**
 * Rebuilds the same action, package and request code as scheduleAlarm, so the cancel finds its
 * PendingIntent; any failure is ignored.
 */
fun cancelAlarm(context: Context) {
    val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
    val intent = Intent("com.example.bbcradioplayer.ACTION_ALARM").setPackage(context.packageName)
    val pi = PendingIntent.getBroadcast(context, 41390, intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    try {
        am.cancel(pi)
    } catch (_: Exception) {
    }
}

fun normalizeUrl(input: String?): String {
    if (input == null) return ""
    val trimmed = input.trim()
    if (trimmed.isEmpty()) return ""
    // Enforce HTTPS for all URLs.
    return trimmed.replace("http://", "https://")
}

/**
 * Notifies about podcasts newly listed in the remote catalogue snapshot. The first run only
 * records every id as notified. A snapshot whose generated-at value matches the last one seen is
 * skipped. Otherwise each id not yet notified gets one notification.
 */
fun checkNewPodcasts(context: Context) {
    try {
        val api = RemoteSearchApi(context)
        val result = api.fetchSnapshot(forceRefresh = false)
        if (result == null) {
            Log.d("SubscriptionRefreshReceiver", "checkAndNotifyNewPodcasts: snapshot unavailable, skipping")
            return
        }

        // Ids come from the keys of the first-seen map, cast unchecked like the titles map below.
        val remotePodcastIds = (result.firstSeenEpochs as Map<String, Long>).keys
        val remoteTitles = result.titles as Map<String, String>
        val snapshotGeneratedAt = result.snapshotGeneratedAt

        val prefs = context.getSharedPreferences("index_prefs", Context.MODE_PRIVATE)
        val lastSeenGeneratedAt = prefs.getString("last_new_podcast_snapshot_generated_at", null)

        // First run — seed IDs without notifying.
        if (lastSeenGeneratedAt == null) {
            // Seeding marks every current id as notified, so the whole existing catalogue never
            // sends notifications.
            for (id in remotePodcastIds) {
                markPodcastNotified(context, id)
            }
            prefs.edit().putString("last_new_podcast_snapshot_generated_at", snapshotGeneratedAt).apply()
            Log.d("SubscriptionRefreshReceiver", "checkAndNotifyNewPodcasts: first run \u2014 seeded ${remotePodcastIds.size} podcast IDs")
            return
        }

        // If the upstream snapshot hasn't changed since our last check, nothing new is listed.
        if (snapshotGeneratedAt == lastSeenGeneratedAt) {
            Log.d("SubscriptionRefreshReceiver", "checkAndNotifyNewPodcasts: snapshot unchanged (generatedAt=$lastSeenGeneratedAt), nothing to notify")
            return
        }

        // Notify about podcast IDs in the snapshot that haven't been notified before.
        var notifiedCount = 0
        for (podcastId in remotePodcastIds) {
            // hasNotifiedNewPodcast reads the stored set on each pass, so ids marked earlier in
            // this loop are also seen.
            if (!hasNotifiedNewPodcast(context, podcastId)) {
                val title = remoteTitles[podcastId] ?: ""
                if (title.isBlank()) Log.d("SubscriptionRefreshReceiver", "checkAndNotifyNewPodcasts: title missing for podcast $podcastId")
                notifyNewPodcast(context, podcastId, title)
                markPodcastNotified(context, podcastId)
                Log.d("SubscriptionRefreshReceiver", "Notified new podcast added to catalogue: $podcastId")
                notifiedCount++
            }
        }
        Log.d("SubscriptionRefreshReceiver", "checkAndNotifyNewPodcasts: notified $notifiedCount new podcast(s), snapshotGeneratedAt=$snapshotGeneratedAt")

        // The snapshot marker is saved only after the loop. A failure part way through leaves the
        // old marker, so the next run retries and skips ids already marked.
        prefs.edit().putString("last_new_podcast_snapshot_generated_at", snapshotGeneratedAt).apply()
    } catch (e: Exception) {
        Log.w("SubscriptionRefreshReceiver", "Failed to check for new podcast catalogue entries: ${e.message}")
    }
}

/** Normalize a file path to avoid file:// scheme issues. */
fun stripFileScheme(raw: String): String {
    if (raw.isBlank()) return ""
    return try {
        if (raw.startsWith("file://")) Uri.parse(raw).path ?: "" else raw
    } catch (_: Exception) {
        raw
    }
}

/** Create a new playlist; throws if the name is blank. Returns the new playlist. */
fun createPlaylist(context: Context, name: String): Playlist {
    // The name is trimmed before the blank check and stored trimmed.
    val trimmed = name.trim()
    if (trimmed.isEmpty()) throw IllegalArgumentException("Playlist name cannot be blank")

    val lists = getPlaylists(context)
    val now = System.currentTimeMillis()
    // The id is "playlist_" plus the creation time in milliseconds.
    val id = "playlist_${now}"
    val newList = PlaylistData(
        id,
        trimmed,
        now,
        now,
        false,
        emptyList()
    )
    lists.add(newList)
    savePlaylists(context, lists)
    broadcastPlaylistsChanged(context)
    return Playlist(
        id = newList.id,
        name = newList.name,
        createdAtMs = newList.createdAtMs,
        updatedAtMs = newList.updatedAtMs,
        episodeCount = 0,
        isDefault = false
    )
}

fun normalizeVersionString(value: String): String {
    // Drops one leading "v" or "V" and everything from the first hyphen: "v1.2.3-beta" gives
    // "1.2.3".
    val trimmed = value.trim()
    val withoutPrefix = if (trimmed.startsWith("v", ignoreCase = true)) {
        trimmed.substring(1)
    } else {
        trimmed
    }
    return withoutPrefix.substringBefore('-')
}

/**
 * Builds the built-in "saved" playlist. createdAtMs is the time of this call. updatedAtMs is the
 * newest entry's savedAtMs, or now when there are no entries.
 */
fun createSavedPlaylist(entries: List<EpisodeEntry>): PlaylistData {
    val now = System.currentTimeMillis()
    val timestamp = entries.maxOfOrNull { it.savedAtMs } ?: now
    return PlaylistData(
        "saved",
        "Saved Episodes",
        now,
        timestamp,
        true,
        entries.sortedByDescending { it.savedAtMs }
    )
}

fun normalizeEpisodeKey(rawAudioUrl: String?): String {
    // Null or blank gives "", which callers treat as no key.
    if (rawAudioUrl.isNullOrBlank()) return ""
    return try {
        val trimmed = rawAudioUrl.trim()
        val uri = Uri.parse(trimmed)
        val scheme = uri.scheme
        // A string without a scheme is only trimmed and lowercased.
        if (scheme.isNullOrBlank()) {
            trimmed.lowercase(Locale.ROOT)
        } else {
            // With a scheme, the query and fragment are dropped and the whole URL is lowercased,
            // so two addresses differing only in those parts give the same key.
            uri.buildUpon()
                .clearQuery()
                .fragment(null)
                .build()
                .toString()
                .lowercase(Locale.ROOT)
        }
    } catch (_: Exception) {
        rawAudioUrl.trim().lowercase(Locale.ROOT)
    }
}

fun enqueueUpdateDownload(context: Context, updateInfo: GitHubReleaseInfo): Long {
    // Hands the update file to the system DownloadManager, which saves it under the public
    // Downloads folder with the release's file name. It is allowed on metered and roaming
    // networks, and the returned id identifies the download.
    val request = DownloadManager.Request(Uri.parse(serverUrl(updateInfo.apkUrl)))
        .setTitle("British Radio Player ${updateInfo.version}")
        .setDescription("Downloading update")
        .setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
        .setMimeType("application/vnd.android.package-archive")
        .setAllowedOverMetered(true)
        .setAllowedOverRoaming(true)
        .setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, updateInfo.apkName)
    val manager = context.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
    return manager.enqueue(request)
}

fun broadcastPlaylistsChanged(context: Context) {
    // Best-effort: a failed broadcast is ignored.
    try {
        // The intent sets no package.
        context.sendBroadcast(Intent("com.example.bbcradioplayer.action.PLAYLISTS_CHANGED"))
    } catch (_: Exception) {
    }
}

fun ensureNotificationChannel(context: Context) {
    // Notification channels exist only on API 26 and up, so earlier releases return at once.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) return
    val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
    // The channel is created only when NotificationChannels.find reports none, so repeated calls
    // do not create it again.
    if (NotificationChannels.find(manager) != null) return
    NotificationChannels.ensureBase()
    manager.createNotificationChannel(NotificationChannels.create())
}

/**
 * Posts a new-episode notification only for subscribed podcasts, with a non-blank episode title,
 * when notifications can be shown.
 */
fun notifyNewEpisode(context: Context, podcast: Podcast, episode: Episode) {
    val epTitle = episode.title
    if (epTitle.isBlank()) return
    if (!isSubscribed(context, podcast.podcastId)) return
    if (!canShowNotifications(context)) return

    ensureNotificationChannel(context)
    val podTitle = podcast.podcastTitle.ifBlank { "Podcast" }
    val body = "New episode added - $epTitle"
    val intent = Intent(context, MainActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        putExtra("open_episode", episode)
        putExtra("open_podcast_title", podcast.podcastTitle)
        putExtra("open_podcast_image", podcast.imageUrl)
    }
    val pending = PendingIntent.getActivity(
        context,
        (podcast.podcastId + ":" + episode.id).hashCode(),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val notification = NotificationCompat.Builder(context, "podcast_updates")
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(podTitle)
        .setContentText(body)
        .setContentIntent(pending)
        .setAutoCancel(true)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .build()
    // The id depends only on the podcast and falls in 10000 to 19999, so a newer episode of the
    // same podcast replaces the earlier notification.
    val id = (abs((podcast.podcastId.hashCode()) % 10000)) + 10000
    NotificationManagerCompat.from(context).notify(id, notification)
}

/** Send a notification for a saved search with new matching episodes. */
fun notifySavedSearchMatches(context: Context, search: SavedSearch, latestEpisodeTitle: String, newMatches: Int) {
    // No new matches, notifications turned off for the search, app notifications disabled, or the
    // permission missing on API 33 and up: nothing is posted.
    if (newMatches <= 0) return
    if (!search.notificationsEnabled) return
    if (!NotificationManagerCompat.from(context).areNotificationsEnabled()) return
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU &&
        context.checkSelfPermission(Manifest.permission.POST_NOTIFICATIONS) != PackageManager.PERMISSION_GRANTED
    ) return

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // On API 26 and up, the saved-search channel is created on first use.
        if (SavedSearchChannels.find(manager) == null) {
            NotificationChannels.ensureBase()
            manager.createNotificationChannel(SavedSearchChannels.create())
        }
    }

    val title = search.name.ifBlank { "Saved Search" }
    // One match names the latest episode, or "(Untitled Episode)" when its title is blank; more
    // give a count.
    val body = if (newMatches == 1) {
        "New episode match - ${latestEpisodeTitle.ifBlank { "(Untitled Episode)" }}"
    } else {
        "$newMatches new episodes match this search"
    }

    val intent = Intent(context, MainActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        putExtra("open_saved_search_id", search.id)
    }
    val pending = PendingIntent.getActivity(
        context,
        abs(search.id.hashCode()),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )

    val notification = NotificationCompat.Builder(context, "saved_search_updates")
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(title)
        .setContentText(body)
        .setContentIntent(pending)
        .setAutoCancel(true)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .build()
    // Ids fall in 20000 to 29999, one per saved search, so a later update replaces the earlier
    // notification.
    val id = (abs(search.id.hashCode() % 10000)) + 20000
    NotificationManagerCompat.from(context).notify(id, notification)
}

/** Extract the trailing alphanumeric id segment (after the last '/' or ':') from a guid or URL */
fun extractIdFromUrl(url: String): String {
    // Returns the run of ASCII letters and digits at the very end after a final / or :, or the
    // trimmed input when there is no such run. "urn:x:ab12" gives "ab12", but a guid ending
    // "/ab-12" comes back whole, because the hyphen breaks the run.
    if (url.isBlank()) return ""
    val u = url.trim()

    val regex = Regex("[/:]([a-z0-9]+)$", RegexOption.IGNORE_CASE)
    val match = regex.find(u)
    if (match != null) {
        return match.groupValues.getOrNull(1) ?: u
    }

    return u
}

fun notifyNewPodcast(context: Context, podcastId: String, podcastTitle: String) {
    // A blank id or notifications that cannot be shown post nothing.
    if (podcastId.isBlank()) return
    if (!canShowNotifications(context)) return
    ensureNotificationChannel(context)
    val title = podcastTitle.ifBlank { "New podcast" }
    val body = "New podcast added"
    val intent = Intent(context, MainActivity::class.java).apply {
        flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
        putExtra("open_podcast_id", podcastId)
    }
    val pending = PendingIntent.getActivity(
        context,
        ("new_$podcastId").hashCode(),
        intent,
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val notification = NotificationCompat.Builder(context, "podcast_updates")
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(title)
        .setContentText(body)
        .setContentIntent(pending)
        .setAutoCancel(true)
        .setPriority(NotificationCompat.PRIORITY_DEFAULT)
        .build()
    // Ids fall in 20000 to 29999, one per podcast, so a repeated notice replaces the earlier one.
    val id = (abs((podcastId.hashCode()) % 10000)) + 20000
    NotificationManagerCompat.from(context).notify(id, notification)
}

/**
 * Downloads the podcast directory OPML and parses it into podcasts. It follows up to five
 * redirects by hand and returns an empty list on any HTTP error, redirect problem or exception.
 */
fun fetchPodcastDirectory(): List<Podcast> {
    val fallbackList: List<Podcast> = emptyList()
    val startUrl = "https://www.bbc.co.uk/radio/opml/bbc_podcast_opml.xml"

    return try {
        // The start address and every redirect target are forced to HTTPS.
        var currentUrl = startUrl.replace("http://", "https://")
        var attempt = 0
        var stream: InputStream? = null

        // safety limit to avoid infinite redirect loops
        while (attempt < 5) {
            val url = URL(serverUrl(currentUrl))
            val connection = url.openConnection() as HttpURLConnection
            // Redirects are followed by hand, since HttpURLConnection does not follow a redirect
            // that changes protocol, and so each hop can be rewritten to HTTPS.
            connection.instanceFollowRedirects = false // manual redirect handling
            connection.connectTimeout = 15000
            connection.readTimeout = 15000
            connection.requestMethod = "GET"
            connection.setRequestProperty("User-Agent", "British Radio Player/1.0 (Android)")
            connection.setRequestProperty("Accept", "application/xml,text/xml,application/rss+xml,*/*")
            // Asking for gzip explicitly means the stream is not decompressed automatically; the
            // Content-Encoding check below does that.
            connection.setRequestProperty("Accept-Encoding", "gzip")
            connection.doInput = true

            val status = connection.responseCode
            if (status == HttpURLConnection.HTTP_MOVED_PERM ||
                status == HttpURLConnection.HTTP_MOVED_TEMP ||
                status == 307 || status == 308 || status == 303
            ) {
                // A redirect with no Location header ends the loop with no stream, which is then
                // logged as too many redirects.
                val location = connection.getHeaderField("Location") ?: break
                // Location may be relative or cross-host (http->https). Let URL resolve it.
                val redirected = URL(url, location).toString()
                // Force https if the redirect downgraded to http
                currentUrl = redirected.replace("http://", "https://")
                // The fifth redirect leaves the loop with no stream, so a chain of five or more
                // redirects fails.
                attempt++
                continue
            }

            if (status != HttpURLConnection.HTTP_OK) {
                // Non-200/redirect -> abort
                Log.e("OPMLParser", "HTTP $status while fetching OPML")
                // Any status other than a redirect or 200 ends the fetch with an empty list.
                return fallbackList
            }

            // Read response, handling gzip if present
            stream = if ("gzip".equals(connection.getHeaderField("Content-Encoding"), ignoreCase = true)) {
                // A gzip response is wrapped so the parser reads plain XML.
                GZIPInputStream(connection.inputStream)
            } else connection.inputStream
            break
        }

        if (stream == null) {
            Log.e("OPMLParser", "Too many redirects while fetching OPML")
            return fallbackList
        }

        // use closes the stream after parsing, whether or not the parse succeeds.
        stream.use { parseOpmlPodcasts(it) }
    } catch (e: Exception) {
        Log.e("OPMLParser", "Error fetching OPML from $startUrl", e)
        fallbackList
    }
}

/**
 * Converts a feed duration to whole minutes, truncating. "3600" gives 60, "45:30" gives 45
 * (mm:ss), "1:02:03" gives 62 (hh:mm:ss). Any other form, or a part that is not a number, gives 0.
 */
fun parseDurationMins(duration: String): Int {
    return try {
        when {
            duration.toIntOrNull() != null -> duration.toInt() / 60          // Seconds -> mins
            duration.contains(":") -> {
                val parts = duration.split(":")
                if (parts.size == 2) parts[0].toInt()                       // mm:ss
                else if (parts.size == 3) parts[0].toInt() * 60 + parts[1].toInt() // hh:mm:ss
                else 0
            }
            else -> 0
        }
    } catch (_: Exception) { 0 }
}

/** Fetch and parse episodes from a podcast RSS feed */
fun fetchRssEpisodes(url: String, podcastId: String): List<Episode> {
    // Downloads and parses a feed. The address is forced to HTTPS and passed through serverUrl,
    // and any failure gives an empty list.
    return try {
        val secureUrl = url.replace("http://", "https://")
        val connection = URL(serverUrl(secureUrl)).openConnection() as HttpURLConnection
        // Automatic redirects in HttpURLConnection stay on the same protocol, so a redirect that
        // changes it ends in a non-200 code here.
        connection.instanceFollowRedirects = true
        connection.connectTimeout = 15000
        connection.readTimeout = 15000
        connection.requestMethod = "GET"
        connection.setRequestProperty("User-Agent", "British Radio Player/1.0 (Android)")

        val code = connection.responseCode
        // Any status other than 200 gives an empty list; the connection is closed first.
        if (code != 200) {
            Log.w("RSSParser", "HTTP $code while fetching RSS from $secureUrl")
            connection.disconnect()
            return emptyList()
        }

        val inputStream = connection.inputStream
        // use closes the stream after parsing.
        inputStream.use { parseRssFeed(it, podcastId) }
    } catch (e: Exception) {
        Log.e("RSSParser", "Error fetching RSS from $url", e)
        emptyList()
    }
}

fun filterOutPodcastWords(words: List<String>): ArrayList<String> {
    // Drops only items equal to "podcast" or "podcasts", ignoring case; "Podcast Picks" is kept.
    // The order of the rest is kept.
    val filtered = ArrayList<String>()
    for (w in words) {
        if (!w.equals("podcast", ignoreCase = true) && !w.equals("podcasts", ignoreCase = true)) {
            filtered.add(w)
        }
    }
    return filtered
}

fun parsePlaylistsJson(json: String): List<PlaylistData> {
    // Throws JSONException when the text is not a JSON array; items that are not objects are
    // skipped.
    val array = JSONArray(json)
    val results = ArrayList<PlaylistData>()
    for (i in 0 until array.length()) {
        val obj = array.optJSONObject(i) ?: continue
        val entries = obj.optJSONArray("entries") ?: JSONArray()
        val entryList = ArrayList<EpisodeEntry>()
        for (j in 0 until entries.length()) {
            val item = entries.optJSONObject(j) ?: continue
            try {
                // An entry without an id is dropped; others keep their stored fields.
                entryList.add(savedEpisodeFromJson(item))
            } catch (_: Exception) {
            }
        }
        val id = obj.optString("id", "")
        // A playlist without an id is skipped, after its entries have been read.
        if (id.isBlank()) continue
        val name = obj.optString("name", if (id == "saved") "Saved Episodes" else "Playlist")
        // Missing timestamps become the parse time. Missing names and default flags depend on
        // whether the id is "saved".
        val createdAt = obj.optLong("createdAtMs", System.currentTimeMillis())
        val updatedAt = obj.optLong("updatedAtMs", System.currentTimeMillis())
        val isDefault = obj.optBoolean("isDefault", id == "saved")
        results.add(
            PlaylistData(
                id,
                name,
                createdAt,
                updatedAt,
                isDefault,
                entryList.sortedBy { it.id }
            )
        )
    }
    // A "saved" playlist is always present in the result, created empty if the stored data lacks
    // one.
    if (results.none { it.id == "saved" }) {
        results.add(0, createSavedPlaylist(emptyList()))
    }
    // Playlists come back sorted by id, and their entries were sorted by id above.
    return results.sortedBy { it.id }
}

/**
 * Attempt to locate a locally downloaded episode file matching the episode metadata.
 * Returns the file if found and non-empty, otherwise null.
 */
fun findLocalEpisodeFile(context: Context, episode: Episode): File? {
    return try {
        // Check both naming patterns (titled and old style)
        val safeTitle = sanitizeFileName(episode.title).ifBlank { "episode" }
        val safeId = sanitizeFileName(episode.id).ifBlank { episode.id.hashCode().toString() }

        // The titled name matches episodeDownloadFile: title cut to 70 characters and id to 40.
        // For title "Ep 1: Hi" and id "abc/1" it is "Ep_1__Hi_abc_1.mp3". The old-style name uses
        // the raw, unsanitized id.
        val titledName = "${safeTitle.take(70)}_${safeId.take(40)}.mp3"
        val oldStyleName = "${safeTitle.take(100)}_${episode.id}.mp3"

        // Search both known locations
        // 1. Public Podcasts directory: "British Radio Player" subfolder
        val publicDir = File(
            Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_PODCASTS),
            "British Radio Player"
        )
        // 2. App-specific directory: "episodes" subfolder
        val legacyDir = File(
            context.getExternalFilesDir(Environment.DIRECTORY_PODCASTS),
            "episodes"
        )

        // Build search directories list
        val searchDirs = mutableListOf<File>()
        // The public podcasts folder is searched before the app's own "episodes" folder, so a
        // match there wins.
        searchDirs.add(publicDir)
        searchDirs.add(legacyDir)

        for (dir in searchDirs) {
            // A missing folder, or a path that is not a folder, is skipped.
            if (!dir.exists() || !dir.isDirectory) continue

            // Check for exact filename matches first (fast path)
            File(dir, titledName).takeIf { f -> f.exists() && f.length() > 0 }?.let { return it }
            // Exact names are tried first, so a whole-folder listing is needed only when neither
            // matches. A matching file must be non-empty.
            File(dir, oldStyleName).takeIf { f -> f.exists() && f.length() > 0 }?.let { return it }

            // Fall back to case-insensitive and suffix matching
            dir.listFiles()?.forEach { candidate ->
                if (!candidate.isFile || candidate.length() == 0L) return@forEach
                val name = candidate.name
                // In the listing, names equal to either expected name ignoring case are accepted.
                if (name.equals(titledName, ignoreCase = true) ||
                    name.equals(oldStyleName, ignoreCase = true)) {
                    return candidate
                }
                // Any file ending in "_<id>.mp3" matches, ignoring case, so a file saved under an
                // older title is still found. When several match, the first in the listing order
                // wins.
                if (name.endsWith("_${safeId.take(40)}.mp3", ignoreCase = true) ||
                    name.endsWith("_${episode.id}.mp3", ignoreCase = true)) {
                    return candidate
                }
            }
        }

        null
    } catch (_: Exception) {
        // Any exception during the search, such as an unavailable storage folder, gives null.
        null
    }
}

/** Parse a single OPML outline element into a podcast, or null if it isn't an RSS feed. */
fun parseOutline(parser: XmlPullParser): Podcast? {
    // Attribute names are matched exactly here, not through getAttributeIgnoreCase, and missing
    // attributes become empty strings. A missing duration becomes "0".
    val type = parser.getAttributeValue(null, "type") ?: ""
    val text = parser.getAttributeValue(null, "text") ?: ""
    val description = parser.getAttributeValue(null, "description") ?: ""
    val xmlUrl = parser.getAttributeValue(null, "xmlUrl") ?: ""
    val htmlUrl = parser.getAttributeValue(null, "htmlUrl") ?: ""
    val imageHref = parser.getAttributeValue(null, "imageHref") ?: ""
    val durationStr = parser.getAttributeValue(null, "typicalDurationMins") ?: "0"
    val bbcGenresStr = parser.getAttributeValue(null, "bbcgenres") ?: ""

    // A duration that is not a whole number becomes 0.
    val typicalDuration = durationStr.toIntOrNull() ?: 0
    // Genres come from one comma-separated attribute, trimmed, with empty pieces dropped.
    val genres = bbcGenresStr.split(",")
        .map { it.trim() }
        .filter { it.isNotEmpty() }

    // An outline with no type counts as a feed; otherwise the type must be "rss" in any case. One
    // without a feed URL is dropped.
    val isRss = type.isEmpty() || type.lowercase(Locale.US) == "rss"
    if (xmlUrl.isEmpty() || !isRss) return null

    val realFeedUrl = xmlUrl.trim().replace("http://", "https://")
    // The id is the feed file name before ".rss", so a feed path ending in "/abc123.rss" gives
    // "abc123". Otherwise it is the hash of the whole feed URL as a decimal string.
    val idMatch = Regex("/([a-z0-9]+)\\.rss$", RegexOption.IGNORE_CASE).find(realFeedUrl)
    val id = idMatch?.groupValues?.getOrNull(1) ?: realFeedUrl.hashCode().toString()

    return Podcast(
        id,
        text.trim(),
        description.trim(),
        realFeedUrl,
        htmlUrl.trim().replace("http://", "https://"),
        imageHref.trim().replace("http://", "https://"),
        genres,
        typicalDuration
    )
}

/** Get a combined set of tags for multiple podcasts (union). */
fun getTagsForPodcasts(context: Context, podcasts: List<Podcast>): List<String> {
    // Unions every podcast's tags, using stored tags or else its genres without
    // "podcast"/"podcasts". Blanks are removed and the result is sorted case-sensitively.
    val map = getPodcastTagMap(context)
    val out = LinkedHashSet<String>()
    for (p in podcasts) {
        val set = map[p.podcastId] ?: filterOutPodcastWords(p.genres as List<String>).toSet()
        out.addAll(set)
    }
    return out.filter { it.isNotBlank() }.sorted()
}

/** Find the newest and oldest item pubDate in an RSS feed. */
fun parsePubDateBounds(inputStream: InputStream): DateBoundsResponse? {
    try {
        // Only pubDate elements inside an item count. Items whose date does not parse are ignored,
        // and null comes back when no item had a usable date or when parsing fails.
        val parser = Xml.newPullParser()
        parser.setInput(inputStream, null)

        var eventType = parser.eventType
        var newest: Long? = null
        var oldest: Long? = null
        var currentPubDate: String? = null
        var inItem = false

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG) {
                val name = parser.name
                // Each item clears the date carried over from the previous one.
                if (name == "item") {
                    currentPubDate = null
                    inItem = true
                } else if (name == "pubDate" && inItem && parser.next() == XmlPullParser.TEXT) {
                    // next() moves off the start tag. An empty pubDate element gives an end tag
                    // rather than text, so nothing is taken.
                    currentPubDate = parser.text
                }
            } else if (eventType == XmlPullParser.END_TAG && parser.name == "item") {
                val pubDate = currentPubDate
                if (pubDate != null) {
                    val ts = parseRfc822Date(pubDate)
                    if (ts != null) {
                        val currentNewest = newest
                        // Newest and oldest are tracked together, so both are set from the first
                        // parsed date on.
                        newest = if (currentNewest == null) ts else maxOf(currentNewest, ts)
                        val currentOldest = oldest
                        oldest = if (currentOldest == null) ts else minOf(currentOldest, ts)
                    }
                }
                inItem = false
            }
            eventType = parser.next()
        }

        if (newest != null || oldest != null) {
            return DateBoundsResponse(newest, oldest)
        }
    } catch (e: Exception) {
        Log.e("RSSParser", "Error parsing pubDate bounds", e)
    }
    return null
}

fun parseRssFeed(inputStream: InputStream, podcastId: String): List<Episode> {
    // Parses an RSS or Atom-style feed into episodes for one podcast. Per-item values are reset at
    // each item start and turned into an Episode at the item's end. The channel image is kept
    // across items as artwork for items that have none.
    val episodes = ArrayList<Episode>()
    // Ids already emitted; a later item with the same id is skipped, so the first one wins.
    val seenIds = LinkedHashSet<String>()
    try {
        val parser = Xml.newPullParser()
        parser.setInput(inputStream, null)

        var eventType = parser.eventType
        var currentEnclosureUrl = ""
        var currentGuid = ""
        var currentImage = ""            // channel-level
        var currentItemImage = ""        // item/episode-level (cleared per item)
        var currentTitle = ""
        var currentDescription = ""
        var currentPubDate = ""
        var currentDuration = 0
        var inItem = false
        var inImageBlock = false
        // Counts item starts, so an end tag only produces an episode after at least one item has
        // begun.
        var currentItemIndex = -1

        while (eventType != XmlPullParser.END_DOCUMENT) {
            when (eventType) {
                XmlPullParser.START_TAG -> {
                    // Element names are compared lowercased, so pubDate and PUBDATE both match
                    // "pubdate".
                    val name = parser.name?.lowercase(Locale.US) ?: ""
                    when (name) {
                        "item" -> {
                            inItem = true
                            // Every per-item field is cleared so nothing leaks from the previous
                            // item; the channel image is not cleared.
                            currentItemIndex++
                            currentEnclosureUrl = ""
                            currentGuid = ""
                            currentItemImage = ""
                            currentTitle = ""
                            currentDescription = ""
                            currentPubDate = ""
                            currentDuration = 0
                        }
                        "image" -> {
                            val href = getAttributeIgnoreCase(parser, "href")
                            val urlAttr = getAttributeIgnoreCase(parser, "url")
                            // href is preferred over url, and the result is forced to HTTPS.
                            val normalized = normalizeUrl(href ?: urlAttr)
                            if (inItem) {
                                if (normalized.isNotEmpty()) currentItemImage = normalized
                            } else {
                                if (normalized.isNotEmpty()) currentImage = normalized
                                // An image element outside an item opens the channel image block,
                                // so a nested url element can supply the artwork.
                                inImageBlock = true
                            }
                        }
                        "thumbnail", "content" -> {
                            if (inItem) {
                                val url = normalizeUrl(getAttributeIgnoreCase(parser, "url"))
                                val medium = (getAttributeIgnoreCase(parser, "medium")?.lowercase(Locale.US) ?: "")
                                val type = (getAttributeIgnoreCase(parser, "type")?.lowercase(Locale.US) ?: "")
                                // A thumbnail always counts as an image; a content element counts
                                // only when its medium is "image" or its type starts with
                                // "image/". It is taken only while the item has no image yet.
                                val isImage = name == "thumbnail" || medium == "image" || type.startsWith("image/")
                                if (isImage && url.isNotEmpty() && currentItemImage.isEmpty()) {
                                    currentItemImage = url
                                }
                            }
                        }
                        "title" -> {
                            // Reads the text right after the start tag. A channel title is also
                            // read here, but the next item start clears it.
                            if (parser.next() == XmlPullParser.TEXT) currentTitle = parser.text
                        }
                        "description", "encoded" -> {
                            // Both description and encoded elements write here, so whichever comes
                            // later in the item wins.
                            if (parser.next() == XmlPullParser.TEXT) currentDescription = parser.text
                        }
                        "enclosure" -> {
                            val candidate = (getAttributeIgnoreCase(parser, "url") ?: "").trim()
                            val type = (getAttributeIgnoreCase(parser, "type")?.lowercase(Locale.US) ?: "")
                            when {
                                type.startsWith("image/") -> {
                                    // Some feeds duplicate the episode artwork as an image enclosure.
                                    // Don't overwrite an explicit itunes/media thumbnail.
                                    if (currentItemImage.isEmpty()) {
                                        currentItemImage = normalizeUrl(candidate)
                                    }
                                }
                                // The first non-empty enclosure URL is taken, and a later one
                                // replaces it only when its type is audio. A video enclosure
                                // followed by an audio one keeps the audio, and of two audio
                                // enclosures the last wins.
                                candidate.isNotEmpty() && (currentEnclosureUrl.isEmpty() || type.startsWith("audio/")) -> {
                                    currentEnclosureUrl = candidate
                                }
                            }
                        }
                        "pubdate" -> {
                            // A pubDate is taken only inside an item.
                            if (inItem && parser.next() == XmlPullParser.TEXT) currentPubDate = parser.text
                        }
                        // Atom/other feeds may use different date element names
                        "date", "updated", "published", "datepublished" -> {
                            // Alternative date elements are used only while no date has been read,
                            // so a pubDate seen first wins.
                            if (currentPubDate.isBlank() && parser.next() == XmlPullParser.TEXT) {
                                currentPubDate = parser.text
                            }
                        }
                        "duration" -> {
                            if (parser.next() == XmlPullParser.TEXT) {
                                // Durations become whole minutes via parseDurationMins; an element
                                // with no text leaves 0.
                                currentDuration = parseDurationMins(parser.text)
                            }
                        }
                        "guid" -> {
                            if (parser.next() == XmlPullParser.TEXT) {
                                // The guid text later becomes the id when it ends in an id
                                // segment.
                                currentGuid = parser.text
                            }
                        }
                        "url" -> {
                            // Channel-level <image><url>...</url></image> artwork
                            if (!inItem && inImageBlock && parser.next() == XmlPullParser.TEXT) {
                                // A url element fills the channel image only inside a channel
                                // image block and outside any item.
                                val normalized = normalizeUrl(parser.text)
                                if (normalized.isNotEmpty()) {
                                    currentImage = normalized
                                }
                            }
                        }
                    }
                }
                XmlPullParser.END_TAG -> {
                    val name = parser.name?.lowercase(Locale.US) ?: ""
                    if (name == "image" && !inItem) {
                        // Leaving the channel image block stops later url elements from replacing
                        // the artwork.
                        inImageBlock = false
                    }
                    if (name == "item") {
                        inItem = false
                    }
                    // An item without an enclosure URL produces no episode.
                    if (name == "item" && currentEnclosureUrl.isNotEmpty() && currentItemIndex >= 0 &&
                        episodes.size < Int.MAX_VALUE
                    ) {
                        val idFromUrl = extractIdFromUrl(currentGuid)
                        // The id is the guid's trailing segment from extractIdFromUrl. Without one
                        // it is the hash of the trimmed enclosure URL, so the same audio always
                        // gets the same id.
                        val id = if (idFromUrl.isNotBlank()) idFromUrl else currentEnclosureUrl.trim().hashCode().toString()
                        if (seenIds.add(id)) {
                            // Use item-level image when present; otherwise fall back to channel artwork
                            val imageToUse = if (currentItemImage.isBlank()) currentImage else currentItemImage

                            // Text fields are trimmed, and the item image wins over the channel
                            // artwork.
                            episodes.add(
                                Episode(
                                    id = id,
                                    title = currentTitle.trim(),
                                    description = currentDescription.trim(),
                                    audioUrl = currentEnclosureUrl.trim(),
                                    imageUrl = imageToUse,
                                    pubDate = currentPubDate.trim(),
                                    durationMins = currentDuration,
                                    podcastId = podcastId
                                )
                            )

                            if (episodes.size >= Int.MAX_VALUE) return episodes
                        }
                    }
                }
            }
            eventType = parser.next()
        }
    } catch (e: Exception) {
        Log.e("RSSParser", "Error parsing RSS", e)
        // Any exception discards every episode parsed so far and gives an empty list.
        return emptyList()
    }

    return episodes
}

/** Parse OPML content to extract podcast entries */
fun parseOpmlPodcasts(inputStream: InputStream): List<Podcast> {
    // Parses every outline element, including nested ones, into podcasts. It skips outlines that
    // are not feeds and duplicates by id or by lowercased trimmed title, and gives an empty list
    // on any parse failure.
    val podcasts = ArrayList<Podcast>()
    val seenIds = LinkedHashSet<String>()
    val seenTitles = LinkedHashSet<String>()

    try {
        val parser = Xml.newPullParser()
        parser.setInput(inputStream, null)

        var eventType = parser.eventType
        var count = 0

        while (eventType != XmlPullParser.END_DOCUMENT) {
            if (eventType == XmlPullParser.START_TAG && parser.name == "outline") {
                val podcast = parseOutline(parser)
                if (podcast != null) {
                    val titleKey = podcast.podcastTitle.lowercase(Locale.US).trim()
                    // Skip duplicates by id or by title
                    if (seenIds.add(podcast.podcastId) && seenTitles.add(titleKey)) {
                        podcasts.add(podcast)
                        count++
                    }
                }
            }
            eventType = parser.next()
        }

        Log.d("OPMLParser", "Parsed $count unique podcasts from OPML")
        if (podcasts.isEmpty()) {
            Log.w("OPMLParser", "Parsed OPML but found zero podcasts; check feed structure or filters")
        }
    } catch (e: Exception) {
        Log.e("OPMLParser", "Error parsing OPML", e)
        return emptyList()
    }

    return podcasts
}

// The names callers use (also as AppPrefs, AppPreferences, AppCoroutines) for the functions above.
fun addToPlaylist(context: Context, playlistId: String, episode: Episode, podcastTitle: String?) = addEpisodeWithMetadata(context, playlistId, episode, podcastTitle)
/**
 * The names below forward to the functions above with the same arguments.
 */
fun applyThemeMode(theme: String) = applyTheme(theme)
fun cleanText(input: String) = stripHtml(input)
fun detectAudioQuality(context: Context) = getAudioQualityForNetwork(context)
fun detectQuality(context: Context) = getAudioQualityForNetwork(context)
fun getSavedQuality(context: Context) = getAudioQualityPreference(context)
fun fetchEpisodes(url: String, podcastId: String) = fetchRssEpisodes(url, podcastId)
fun getEpisodes(url: String, podcastId: String) = fetchRssEpisodes(url, podcastId)
fun loadEpisodes(url: String, podcastId: String) = fetchRssEpisodes(url, podcastId)
fun filterByTag(context: Context, tag: String, podcasts: List<Podcast>) = filterPodcastsByTag(context, tag, podcasts)
fun findDownload(context: Context, episodeId: String) = findDownloadedEpisode(context, episodeId)
fun findDownloaded(context: Context, episodeId: String) = findDownloadedEpisode(context, episodeId)
fun formatShareLink(url: String) = shortenUrl(url)
fun shortenLink(url: String) = shortenUrl(url)
fun getDownloadedItems(context: Context) = getDownloadedEpisodes(context)
/**
 * Overload that takes a podcast id and returns only that podcast's download records.
 */
fun getDownloadedEpisodes(context: Context, podcastId: String) = getDownloadedEpisodesForPodcast(context, podcastId)
fun getEpisodeProgress(context: Context) = getPlayedProgressMap(context)
fun getInstallId(context: Context) = getAnonInstallId(context)
fun getManualOrder(context: Context, playlistId: String) = getManualPlaylistOrder(context, playlistId)
/** The playlist's episode ids in the order its screen shows them. */
fun getPlaylistOrder(context: Context, playlistId: String) = sortEpisodesForPlaylist(context, playlistId, getPlaylistEpisodes(context, playlistId)).map { it.id }
fun getPosition(context: Context, episodeId: String) = getPlaybackProgress(context, episodeId)
fun getTags(context: Context, podcast: Podcast) = getPodcastTags(context, podcast)
fun loadTagMap(context: Context) = getPodcastTagMap(context)
fun tags(context: Context, podcasts: List<Podcast>) = getTagsForPodcasts(context, podcasts)
fun removeTag(context: Context, podcast: Podcast, tag: String) = removeTagFromPodcast(context, podcast, tag)
/**
 * Trims every tag, drops empty ones and removes duplicates case-sensitively, keeping first-seen
 * order.
 */
fun normalizeTags(tags: List<String>) = tags.map { it.trim() }.filter { it.isNotEmpty() }.distinct()
fun isDownloaded(context: Context, episode: Episode) = isEpisodeDownloaded(context, episode.id)
fun isDownloaded(context: Context, episodeId: String) = isEpisodeDownloaded(context, episodeId)
fun isDownloadedById(context: Context, episodeId: String) = isEpisodeDownloaded(context, episodeId)
fun isPodcastNotified(context: Context, podcastId: String) = hasNotifiedNewPodcast(context, podcastId)
fun loadEpisodeList(context: Context, playlistId: String) = getPlaylistEpisodes(context, playlistId)
fun loadList(context: Context, playlistId: String) = getPlaylistEpisodes(context, playlistId)
fun loadEpisodes(context: Context, playlistId: String) = getPlaylistEpisodes(context, playlistId)
fun readSavedEpisodes(context: Context, playlistId: String) = getPlaylistEpisodes(context, playlistId)
fun getPlaylistEntries(context: Context, playlistId: String) = getPlaylistEpisodes(context, playlistId)
fun loadPlaylists(context: Context) = getPlaylists(context)
fun refreshPlaylists(context: Context) = getPlaylists(context)
fun notifyPlaylistsChanged(context: Context) = broadcastPlaylistsChanged(context)
fun removeFromPlaylist(context: Context, playlistId: String, episodeId: String) = removeEpisodeFromPlaylist(context, playlistId, episodeId)
fun markPlayed(context: Context, episodeId: String) = markEpisodePlayed(context, episodeId)
fun markUnplayed(context: Context, episodeId: String) = markEpisodeUnplayed(context, episodeId)
fun orderPodcasts(context: Context, podcasts: List<Podcast>, updates: Map<String, Long>) = sortPodcasts(context, podcasts, updates)
fun sortByUpdate(context: Context, podcasts: List<Podcast>, updates: Map<String, Long>) = sortPodcasts(context, podcasts, updates)
/**
 * Any order other than oldest first, including a missing setting, counts as newest first.
 */
fun prefersNewest(context: Context, podcastId: String) = !isOldestFirst(context, podcastId)
fun prefersNewestFirst(context: Context, podcastId: String) = !isOldestFirst(context, podcastId)
fun sortKeyOf(entry: EpisodeEntry) = resolveSavedAtMs(entry)
fun scheduleNextAlarm(context: Context) = scheduleAlarm(context)
fun showNewEpisodeNotification(context: Context, podcast: Podcast, episode: Episode) = notifyNewEpisode(context, podcast, episode)
fun showNewEpisodesNotification(context: Context, search: SavedSearch, latestTitle: String, newMatches: Int) = notifySavedSearchMatches(context, search, latestTitle, newMatches)
fun notifyNewPodcasts(context: Context) = checkNewPodcasts(context)
fun startUpdateDownload(context: Context, info: GitHubReleaseInfo) = enqueueUpdateDownload(context, info)
fun enqueueDownload(context: Context, info: GitHubReleaseInfo) = enqueueUpdateDownload(context, info)
fun isSubscribed(context: Context, podcastId: String) = PodcastSubscriptions.isSubscribed(context, podcastId)
fun subscribe(context: Context, podcastId: String) = PodcastSubscriptions.subscribe(context, podcastId)
fun unsubscribe(context: Context, podcastId: String) = PodcastSubscriptions.unsubscribe(context, podcastId)
fun toggleSubscription(context: Context, podcastId: String) = PodcastSubscriptions.toggleSubscription(context, podcastId)
/**
 * A null message is appended as the text "null".
 */
fun logFailure(prefix: String, message: String?, tag: String) = Log.w(tag, prefix + message)
/**
 * Returns the same entry unchanged.
 */
fun toEntry(entry: EpisodeEntry) = entry
fun savedAt(entry: EpisodeEntry) = resolveSavedAtMs(entry)
/**
 * Keeps the episode fields and drops podcastTitle and savedAtMs.
 */
fun entryEpisode(e: EpisodeEntry) = Episode(e.id, e.title, e.description, e.audioUrl, e.imageUrl, e.pubDate, e.durationMins, e.podcastId)

// Favourite stations ("favorites_prefs": the set "favorite_stations", the order "favorite_stations_order_string").
fun getFavourites(context: Context): Set<String> =
    context.getSharedPreferences("favorites_prefs", Context.MODE_PRIVATE).getStringSet("favorite_stations", emptySet()) ?: emptySet()
/**
 * Favourite station ids as an unordered set.
 */
fun getFavouriteIds(context: Context) = getFavourites(context)
/**
 * Stored order filtered to current favourites, then any favourites missing from it appended in set
 * order. With favourites {a, b, c} and stored order "c,a,x" the result is [c, a, b]. An empty
 * order string splits into one empty piece, which is dropped unless "" is itself a favourite.
 */
fun getFavouriteOrder(context: Context): List<String> {
    val favs = getFavourites(context)
    val saved = (context.getSharedPreferences("favorites_prefs", Context.MODE_PRIVATE).getString("favorite_stations_order_string", "") ?: "")
        .split(",").filter { it in favs }
    return (saved + favs.filter { it !in saved }).distinct()
}
/**
 * Stations are looked up by id, and ids with no station are dropped.
 */
fun getFavorites(context: Context): List<Station> = getFavouriteOrder(context).mapNotNull { StationCatalog.findStation(it) }
/**
 * Writes set and order together from one list and then pushes the phone's state to the watch.
 */
fun saveStationOrder(context: Context, ids: List<String>) {
    context.getSharedPreferences("favorites_prefs", Context.MODE_PRIVATE).edit()
        .putStringSet("favorite_stations", ids.toSet()).putString("favorite_stations_order_string", ids.joinToString(",")).apply()
    pushStateToWatch(context)
}
fun isFavorite(context: Context, stationId: String) = stationId in getFavourites(context)
/**
 * Removes the station and adds it back at the end when favourite, so re-favouriting moves it last:
 * [a, b, c] with b set again gives [a, c, b].
 */
fun setFavorite(context: Context, stationId: String, favorite: Boolean) =
    saveStationOrder(context, getFavouriteOrder(context).filter { it != stationId } + if (favorite) listOf(stationId) else emptyList())
fun removeStation(context: Context, stationId: String) = setFavorite(context, stationId, false)
/**
 * Flips the current state through setFavorite, so a new favourite is placed last.
 */
fun toggleFavorite(context: Context, stationId: String) = setFavorite(context, stationId, !isFavorite(context, stationId))
fun toggleFavouriteStation(context: Context, stationId: String) = toggleFavorite(context, stationId)
fun toggleFavoriteStation(context: Context, stationId: String) = toggleFavorite(context, stationId)

// Saved searches ("saved_searches_prefs" / "saved_searches_json"), found by name or id.
fun getSavedSearches(context: Context): List<SavedSearch> {
    // A missing key gives an empty list.
    val json = context.getSharedPreferences("saved_searches_prefs", Context.MODE_PRIVATE).getString("saved_searches_json", null) ?: return emptyList()
    // One unreadable search inside runCatching makes the whole list come back empty.
    return runCatching {
        val arr = JSONArray(json)
        (0 until arr.length()).map { i ->
            val o = arr.getJSONObject(i)
            // Reads a string array field, or an empty list when the field is absent.
            fun list(key: String) = o.optJSONArray(key)?.let { a -> (0 until a.length()).map { a.getString(it) } } ?: emptyList()
            SavedSearch(
                o.optString("id"), o.optString("name"), o.optString("query"), list("genres"), o.optInt("minDuration"),
                o.optInt("maxDuration"), o.optString("sort"), o.optBoolean("notificationsEnabled"), list("lastSeenEpisodeIds"),
                o.optLong("createdAt"), o.optLong("lastMatchEpoch")
            )
        }
    }.getOrDefault(emptyList())
}
/**
 * Rewrites every saved search as one JSON array, replacing what was stored.
 */
fun saveSavedSearches(context: Context, searches: List<SavedSearch>) {
    val arr = JSONArray()
    for (s in searches) arr.put(
        JSONObject().put("id", s.id).put("name", s.name).put("query", s.query).put("genres", JSONArray(s.genres))
            .put("minDuration", s.minDuration).put("maxDuration", s.maxDuration).put("sort", s.sort)
            .put("notificationsEnabled", s.notificationsEnabled).put("lastSeenEpisodeIds", JSONArray(s.lastSeenEpisodeIds))
            .put("createdAt", s.createdAt).put("lastMatchEpoch", s.lastMatchEpoch)
    )
    context.getSharedPreferences("saved_searches_prefs", Context.MODE_PRIVATE).edit().putString("saved_searches_json", arr.toString()).apply()
}
/**
 * Any existing search with the same id or the same name is replaced, and the new one is appended
 * at the end.
 */
fun saveSearch(context: Context, search: SavedSearch) =
    saveSavedSearches(context, getSavedSearches(context).filter { it.id != search.id && it.name != search.name } + search)
/**
 * The key is compared with both id and name, and every search matching either is changed.
 */
private fun updateSavedSearch(context: Context, key: String, change: (SavedSearch) -> SavedSearch) =
    saveSavedSearches(context, getSavedSearches(context).map { if (it.id == key || it.name == key) change(it) else it })
/**
 * Replaces the seen episode ids. A null epoch keeps the previous last-match time.
 */
fun saveSeenEpisodes(context: Context, name: String, episodeIds: List<String>, latestMatchEpoch: Long?) = updateSavedSearch(context, name) {
    SavedSearch(it.id, it.name, it.query, it.genres, it.minDuration, it.maxDuration, it.sort, it.notificationsEnabled, episodeIds, it.createdAt, latestMatchEpoch ?: it.lastMatchEpoch)
}
/**
 * Sets only the last-match time.
 */
fun updateLatestMatchDate(context: Context, name: String, latestMatchEpoch: Long) = updateSavedSearch(context, name) {
    SavedSearch(it.id, it.name, it.query, it.genres, it.minDuration, it.maxDuration, it.sort, it.notificationsEnabled, it.lastSeenEpisodeIds, it.createdAt, latestMatchEpoch)
}
/**
 * Sets only the notification switch of searches matched by id or name.
 */
fun setSavedSearchNotificationsEnabled(context: Context, id: String, enabled: Boolean) = updateSavedSearch(context, id) {
    SavedSearch(it.id, it.name, it.query, it.genres, it.minDuration, it.maxDuration, it.sort, enabled, it.lastSeenEpisodeIds, it.createdAt, it.lastMatchEpoch)
}

// The names that callers call and the functions above lack.
fun resolveSavedEpisode(context: Context, podcastTitle: String, episodeId: String, podcastId: String) {
    // Resolution runs in a new IO coroutine with no handle kept, so the caller cannot wait for it
    // or cancel it.
    CoroutineScope(Dispatchers.IO).launch { resolveSavedEpisodesContinuation(context, podcastTitle, episodeId, podcastId) }
}

/** Where downloaded episodes go: the app's podcasts folder, "episodes" (findLocalEpisodeFile looks there). */
fun episodeDownloadFile(context: Context, episode: Episode): File {
    // Builds the same titled file name that findLocalEpisodeFile looks for first: sanitized title
    // up to 70 characters, underscore, sanitized id up to 40, ".mp3".
    val safeTitle = sanitizeFileName(episode.title).ifBlank { "episode" }
    val safeId = sanitizeFileName(episode.id).ifBlank { episode.id.hashCode().toString() }
    return File(File(context.getExternalFilesDir(Environment.DIRECTORY_PODCASTS), "episodes"), "${safeTitle.take(70)}_${safeId.take(40)}.mp3")
}

/** Downloads run one at a time, so each finished one is recorded on top of the last (recordDownload rewrites the whole set). */
private val downloadQueue = java.util.concurrent.Executors.newSingleThreadExecutor()

/**
 * Starts downloading an episode in the background (DirectDownloadTask, through serverUrl);
 * "pending_<id>" holds it until done, so recoverPendingDownloads can restart it. True when started.
 * With "Download on Wi-Fi only", on a metered network it stays pending (recovered at a later start).
 */
@JvmOverloads
fun downloadEpisode(context: Context, episode: Episode, podcastTitle: String?, isAutoDownloaded: Boolean = false, suppressStartToast: Boolean = false): Boolean {
    // An episode without an audio URL is refused before any pending record is written.
    if (episode.audioUrl.isBlank()) return false
    val pending = context.getSharedPreferences("download_manager_prefs", Context.MODE_PRIVATE)
    val record = episodeToJson(episode).put("podcastTitle", podcastTitle ?: "").put("isAutoDownloaded", isAutoDownloaded)
    // The pending record is written before the network check, so a download held back on a metered
    // network stays pending and recoverPendingDownloads can start it later.
    pending.edit().putString("pending_${episode.id}", record.toString()).apply()
    // Wi-Fi only defaults to on, so with no setting saved a metered network holds the download and
    // the call returns false.
    if (context.getSharedPreferences("download_prefs", Context.MODE_PRIVATE).getBoolean("download_on_wifi_only", true) &&
        (context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager).isActiveNetworkMetered) return false
    val file = episodeDownloadFile(context, episode)
    // The task goes onto the single-thread executor, so downloads run strictly one after another.
    downloadQueue.execute(DirectDownloadTask(context, file, episode, podcastTitle ?: "", isAutoDownloaded, episode.id, 0, episode.title))
    if (!suppressStartToast) {
        // The toast is posted to the main looper, since this may run on a background thread.
        Handler(Looper.getMainLooper()).post { Toast.makeText(context, "Downloading ${displayTitle(episode.title)}", Toast.LENGTH_SHORT).show() }
    }
    return true
}

/** Fetches url into file; the outcome carries the HTTP status or the error text. */
fun downloadToFile(file: File, url: String): DirectDownloadResult {
    // Fetches the URL exactly as given, without serverUrl. Any 2xx status counts as a response,
    // and success also needs a non-empty file.
    return try {
        val connection = URL(url).openConnection() as HttpURLConnection
        connection.instanceFollowRedirects = true
        connection.connectTimeout = 15000
        connection.readTimeout = 30000
        connection.setRequestProperty("User-Agent", "British Radio Player/1.0 (Android)")
        val code = connection.responseCode
        // Any status outside 200 to 299 closes the connection and reports that code.
        if (code !in 200..299) {
            connection.disconnect()
            return DirectDownloadResult(false, code, "HTTP $code")
        }
        try {
            connection.inputStream.use { input -> file.outputStream().use { input.copyTo(it) } }
        } catch (e: Exception) {
            // A copy that fails part way deletes the partial file; the rethrown error becomes a
            // result carrying its message.
            file.delete()
            throw e
        }
        connection.disconnect()
        // An empty body yields failure even with a 2xx code.
        DirectDownloadResult(file.length() > 0L, code, null)
    } catch (e: Exception) {
        DirectDownloadResult(false, null, e.message)
    }
}

fun recordCompletedDownload(context: Context, episode: Episode, localFilePath: String, fileSizeBytes: Long, podcastTitle: String?, isAutoDownloaded: Boolean) =
    recordDownload(context, episode, localFilePath, fileSizeBytes, podcastTitle, isAutoDownloaded)

/** Removes a download's file and record; true when there was one. */
fun deleteDownload(context: Context, episodeId: String, showToast: Boolean): Boolean {
    // Removes every record with this id, deletes each record's file on a best-effort basis, resets
    // the cache and optionally shows a toast.
    val prefs = context.getSharedPreferences("downloaded_episodes_prefs", Context.MODE_PRIVATE)
    val set = prefs.getStringSet("downloaded_set", emptySet())?.toMutableSet() ?: mutableSetOf()
    val existing = set.filter { runCatching { JSONObject(it).getString("id") == episodeId }.getOrDefault(false) }
    if (existing.isEmpty()) return false
    for (s in existing) {
        // A file that cannot be deleted, or a record that cannot be read, does not stop the record
        // removal.
        runCatching { File(stripFileScheme(JSONObject(s).optString("localFilePath", ""))).delete() }
    }
    set.removeAll(existing.toSet())
    // Resetting the cache below makes the next getDownloadedEpisodes read reflect the removal at
    // once.
    prefs.edit().putStringSet("downloaded_set", set).apply()
    synchronized(cacheLock) {
        cachedDownloads = null
        cachedSetHash = null
        cachedSetSize = -1
        cachedAtMs = 0L
    }
    // Toast.makeText needs a thread with a Looper, so showToast should only be true when called on
    // the main thread.
    if (showToast) Toast.makeText(context, "Download deleted", Toast.LENGTH_SHORT).show()
    return true
}

/** Keeps the newest `limit` auto-downloads of a podcast and deletes the older ones. */
fun enforceDownloadLimit(limit: Int, context: Context, podcastId: String) {
    // Only auto-downloads count, newest publication date first, and the limit is raised to at
    // least 1. With five auto-downloads and a limit of 3, the two oldest are deleted; a limit of 0
    // keeps one. Manual downloads are neither counted nor deleted.
    getDownloadedEpisodesForPodcast(context, podcastId).filter { it.isAutoDownloaded }
        .sortedByDescending { SortKeys.parsePubDate(it.pubDate) }
        .drop(limit.coerceAtLeast(1))
        .forEach { deleteDownload(context, it.id, false) }
}

/**
 * Prefers the error text: "timeout" gives "Download failed (timeout)", while a null or blank
 * message with code 404 gives "Download failed (HTTP 404)".
 */
fun describeFailure(errorMessage: String?, httpCode: Int): String =
    "Download failed (" + (errorMessage?.takeIf { it.isNotBlank() } ?: "HTTP $httpCode") + ")"

/**
 * Null or blank titles show as "Episode".
 */
fun displayTitle(title: String?): String = title?.takeIf { it.isNotBlank() } ?: "Episode"

/**
 * Posts a download notification keyed by a string: the key's hash sets both the request code and
 * the id, in 30000 to 39999, so repeated posts for one key replace each other.
 */
private fun notifyDownloads(context: Context, key: String, title: String, body: String) {
    if (!canShowNotifications(context)) return
    ensureNotificationChannel(context)
    val pending = PendingIntent.getActivity(
        context, key.hashCode(), Intent(context, MainActivity::class.java).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
    )
    val notification = NotificationCompat.Builder(context, "podcast_updates")
        .setSmallIcon(R.drawable.ic_notification)
        .setContentTitle(title)
        .setContentText(body)
        .setContentIntent(pending)
        .setAutoCancel(true)
        .build()
    NotificationManagerCompat.from(context).notify(abs(key.hashCode() % 10000) + 30000, notification)
}

/**
 * One notification slot per episode, so a later failure of the same episode replaces the earlier
 * one.
 */
fun notifyDownloadFailed(context: Context, episodeId: String, title: String, reason: String) =
    notifyDownloads(context, "download_$episodeId", "Download failed: $title", reason)

fun notifyDownloadsStarted(started: Int, context: Context, podcastTitle: String) {
    // Nothing is posted when no download started; one slot per podcast title.
    if (started <= 0) return
    notifyDownloads(context, "downloads_$podcastTitle", podcastTitle, "Downloading $started episode(s)")
}

/**
 * Despite the name, this only forwards to notifyDownloadsStarted.
 */
fun recordDownloadCount(count: Int, context: Context, podcastTitle: String) = notifyDownloadsStarted(count, context, podcastTitle)

/** Restarts each download still marked pending (the app was stopped before it finished). */
fun recoverPendingDownloads(context: Context) {
    // Restarts every pending download, from records downloadEpisode wrote under "pending_<id>".
    val prefs = context.getSharedPreferences("download_manager_prefs", Context.MODE_PRIVATE)
    for ((key, value) in prefs.all) {
        if (!key.startsWith("pending_") || value !is String) continue
        // A record that is unreadable, has a blank id or is already downloaded is removed instead
        // of restarted.
        val o = runCatching { JSONObject(value) }.getOrNull()
        val episode = o?.let { episodeFromJson(it) }
        if (episode == null || episode.id.isBlank() || isEpisodeDownloaded(context, episode.id)) {
            prefs.edit().remove(key).apply()
            continue
        }
        // The restart shows no toast. downloadEpisode writes the same pending key again, and a
        // Wi-Fi-only rule on a metered network leaves it pending for next time.
        downloadEpisode(context, episode, o.optString("podcastTitle"), o.optBoolean("isAutoDownloaded"), true)
    }
}

// New-episode notifications per podcast ("podcast_subscriptions" / "notifications_enabled").
fun isNotificationsEnabled(context: Context, podcastId: String): Boolean =
    context.getSharedPreferences("podcast_subscriptions", Context.MODE_PRIVATE)
        .getStringSet("notifications_enabled", emptySet())?.contains(podcastId) ?: false
/**
 * Forwards to isNotificationsEnabled.
 */
fun isNotificationEnabled(context: Context, podcastId: String) = isNotificationsEnabled(context, podcastId)
/**
 * Adds or removes one podcast from the opt-in set and writes the set even when nothing changed;
 * subscription state is not checked.
 */
fun setNotificationsEnabled(context: Context, podcastId: String, enabled: Boolean) {
    val prefs = context.getSharedPreferences("podcast_subscriptions", Context.MODE_PRIVATE)
    val set = (prefs.getStringSet("notifications_enabled", emptySet()) ?: emptySet()).toMutableSet()
    if (enabled) set.add(podcastId) else set.remove(podcastId)
    prefs.edit().putStringSet("notifications_enabled", set).apply()
}

/**
 * Seeds a missing entry from the genres without "podcast"/"podcasts", as removeTagFromPodcast
 * does. The tag is trimmed here, while removeTagFromPodcast removes the exact string it is given.
 */
fun applyPodcastTag(context: Context, podcast: Podcast, tag: String) {
    val map = getPodcastTagMap(context)
    map.getOrPut(podcast.podcastId) { filterOutPodcastWords(podcast.genres as List<String>).toMutableSet() }.add(tag.trim())
    saveTagMap(context, map)
}

/** Starts a saved episode's download (podcastTitle is recorded with it). */
fun enqueueDownload(context: Context, episode: Episode, podcastTitle: String, isAutoDownloaded: Boolean) =
    downloadEpisode(context, episode, podcastTitle, isAutoDownloaded, true)

/**
 * Forwards to addEpisodeToPlaylist; true only when the entry was added.
 */
fun record(context: Context, playlistId: String, entry: EpisodeEntry) = addEpisodeToPlaylist(context, playlistId, entry)
fun addToPlaylist(context: Context, playlistId: String, entry: EpisodeEntry) = addEpisodeToPlaylist(context, playlistId, entry)

/** Replaces the "saved" entry of the same id (its details resolved). */
fun saveEntry(context: Context, entry: EpisodeEntry) {
    // Does nothing when there is no "saved" playlist. Otherwise the entry replaces any with its id
    // or is appended, and savePlaylists stores the entries sorted by id.
    val lists = getPlaylists(context)
    val index = lists.indexOfFirst { it.id == "saved" }
    if (index < 0) return
    val saved = lists[index]
    lists[index] = PlaylistData(saved.id, saved.name, saved.createdAtMs, System.currentTimeMillis(), saved.isDefault, saved.entries.filter { it.id != entry.id } + entry)
    savePlaylists(context, lists)
    broadcastPlaylistsChanged(context)
}

/** Podcasts of the in-memory list whose title or description holds every word of the query. */
fun search(context: Context, query: String, podcasts: List<Podcast>): ArrayList<Podcast> =
    podcasts.filterTo(ArrayList()) { PodcastRepository.matchesQuery(it.podcastTitle, it.podcastDescription, null, query) }

/** When the phone's state was last sent to the watch. */
fun markStateSynced(context: Context) {
    // Stores the current wall-clock time; nothing here reads it back.
    context.getSharedPreferences("wear_sync_prefs", Context.MODE_PRIVATE).edit().putLong("last_synced_at", System.currentTimeMillis()).apply()
}

/** The player's favourite button on a podcast: subscribes or unsubscribes. */
fun toggleFavouritePodcast(context: Context, podcastId: String) = PodcastSubscriptions.toggleSubscription(context, podcastId)

/** Whether an episode passes the download settings: it has audio, and a played one is skipped under "delete_on_played". */
fun matches(context: Context, episode: Episode): Boolean {
    // An episode without audio never passes.
    if (episode.audioUrl.isBlank()) return false
    val deleteOnPlayed = context.getSharedPreferences("download_prefs", Context.MODE_PRIVATE).getBoolean("delete_on_played", false)
    // Played episodes are excluded only while "delete_on_played" is on.
    return !(deleteOnPlayed && isEpisodePlayed(context, episode.id))
}

/** Keeps the station taken out of a list ("favorites_prefs" / "removed_station_<listId>") with its place, for an undo. */
fun recordStation(context: Context, listId: String, stationId: String) {
    // Must run before the station is removed, since it reads the current order; a station that is
    // not a favourite stores index -1. Each list keeps one slot, so a later removal overwrites the
    // earlier one.
    context.getSharedPreferences("favorites_prefs", Context.MODE_PRIVATE).edit()
        .putString("removed_station_$listId", stationId)
        .putInt("removed_station_index_$listId", getFavouriteOrder(context).indexOf(stationId))
        .apply()
}

/** An episode's saved flag in the legacy saved set ("saved_episodes_prefs" / "saved_set"): cleared, its entry leaves the set. */
fun setEpisodeFlag(context: Context, episodeId: String, saved: Boolean) {
    // Setting the flag does nothing here; only clearing it edits the legacy set.
    if (saved) return
    val prefs = context.getSharedPreferences("saved_episodes_prefs", Context.MODE_PRIVATE)
    val set = prefs.getStringSet("saved_set", emptySet()) ?: emptySet()
    // Keeps every record with another id, and any record that cannot be read; the write happens
    // only when something was removed.
    val kept = set.filterNot { runCatching { JSONObject(it).getString("id") == episodeId }.getOrDefault(false) }.toSet()
    if (kept.size != set.size) prefs.edit().putStringSet("saved_set", kept).apply()
}

/**
 * Sorts by position in the given order. Ids not in it go last and keep their stored order, because
 * the sort is stable. Order [c, a] with entries a, b, c gives c, a, b; an empty order returns the
 * stored order.
 */
fun getPlaylistEpisodes(context: Context, playlistId: String, order: List<String>): List<EpisodeEntry> =
    getPlaylistEpisodes(context, playlistId).let { e -> if (order.isEmpty()) e else e.sortedBy { order.indexOf(it.id).let { i -> if (i < 0) Int.MAX_VALUE else i } } }
