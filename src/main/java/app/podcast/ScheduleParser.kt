/*
 * Reads the schedule service's JSON into ScheduleEntry and CurrentShow, and maps station ids to
 * service ids. parseToday handles the items shape. parseDated and lookupStation share broadcasts,
 * which accepts data either flat or nested one level, and all times go through epochMs.
 * lookupStation and lookupSong fetch live data through serverUrl and turn any failure into null.
 * lookupStation also records the answer's max-age in cacheMaxAgeMs.
 */
package app.podcast

import org.json.JSONArray
import org.json.JSONObject
import java.net.HttpURLConnection
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone

/**
 * The stations' schedule service ids, and the schedule and now-playing answers of the ESS and
 * RMS schedule APIs read into ScheduleEntry and CurrentShow.
 */
object ScheduleParser {
    /** Schedule service id by station id (a service id maps to itself). */
    @JvmField
    val scheduleLazy: Lazy<Map<String, String>> = lazy {
        // Each station adds id to serviceId and serviceId to itself, so either key finds the
        // service; on a repeated key toMap keeps the last pair. Built on the first read of
        // schedule.
        StationCatalog.stations.flatMap { listOf(it.id to it.serviceId, it.serviceId to it.serviceId) }.toMap()
    }

    @JvmStatic
    val schedule: Map<String, String> get() = scheduleLazy.value

    /** The max-age of the last RMS answer's Cache-Control, in ms. */
    @JvmField @Volatile var cacheMaxAgeMs = 0L

    /**
     * Drops any fraction and a trailing Z and reads the rest as UTC; an empty or unparsable string
     * gives 0.
     */
    private fun epochMs(iso: String): Long = try {
        SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.US).apply { timeZone = TimeZone.getTimeZone("UTC") }
            .parse(iso.substringBefore('.').removeSuffix("Z"))?.time ?: 0L
    } catch (e: Exception) {
        0L
    }

    /** Today's grid from the ESS schedules answer. */
    @JvmStatic
    fun parseToday(response: String): List<ScheduleEntry> {
        val items = JSONObject(response).optJSONArray("items") ?: return emptyList()
        return (0 until items.length()).map { items.getJSONObject(it) }.map { o ->
            val time = o.optJSONObject("published_time") ?: JSONObject()
            // Missing objects become empty ones, so their fields read as empty strings.
            val episode = o.optJSONObject("episode") ?: JSONObject()
            // The brand title wins whenever a brand object exists, even one without a title;
            // otherwise the episode title is used.
            ScheduleEntry(
                epochMs(time.optString("start")), epochMs(time.optString("end")),
                o.optJSONObject("brand")?.optString("title") ?: episode.optString("title"), episode.optString("title"), episode.optString("image_url")
            )
        }
    }

    private fun broadcasts(response: String): List<JSONObject> {
        val data = JSONObject(response).optJSONArray("data") ?: return emptyList()
        val list = (0 until data.length()).map { data.getJSONObject(it) }
        // If any element holds its own data array, the first such array is the list; otherwise the
        // top-level elements are.
        val nested = list.firstOrNull { it.optJSONArray("data") != null }?.getJSONArray("data") ?: JSONArray(list)
        return (0 until nested.length()).map { nested.getJSONObject(it) }
    }

    /** A dated grid from the RMS inline schedule answer. */
    @JvmStatic
    fun parseDated(response: String): List<ScheduleEntry> = broadcasts(response).map { b ->
        val titles = b.optJSONObject("titles") ?: JSONObject()
        ScheduleEntry(epochMs(b.optString("start")), epochMs(b.optString("end")), titles.optString("primary"), titles.optString("secondary"), b.optString("image_url"))
    }

    /** The show on air now on a schedule service, with the one after it, from the RMS poll; its song fields are the song given (artist to track), if any. */
    @JvmStatic
    fun lookupStation(serviceId: String, song: Pair<String, String>? = null): CurrentShow? = try {
        val connection = URL(serverUrl("https://rms.api.bbc.co.uk/v2/broadcasts/poll/$serviceId")).openConnection() as HttpURLConnection
        connection.connectTimeout = 10000
        connection.readTimeout = 10000
        val body = connection.inputStream.bufferedReader().use { it.readText() }
        // Max-age is in seconds, so max-age=30 stores 30000.
        Regex("max-age=(\\d+)").find(connection.getHeaderField("Cache-Control") ?: "")?.let { cacheMaxAgeMs = it.groupValues[1].toLong() * 1000 }
        connection.disconnect()
        val list = broadcasts(body)
        // The first broadcast is taken as on air and the second as next; an empty list gives null.
        list.firstOrNull()?.let { now ->
            val titles = now.optJSONObject("titles") ?: JSONObject()
            val next = list.getOrNull(1)
            CurrentShow(
                titles.optString("primary"), titles.optString("secondary"), song?.first, song?.second,
                now.optJSONObject("synopses")?.optString("short"), now.optString("image_url"), now.optString("start"), now.optString("end"),
                null, null, next?.optJSONObject("titles")?.optString("primary"), next?.let { epochMs(it.optString("start")) }
            )
        }
    } catch (e: Exception) {
        null
    }

    /** The show on air now on a station; "BBC Radio" when it can't be had. */
    @JvmStatic
    fun fetchCurrentShow(stationId: String): CurrentShow =
        schedule[stationId]?.let { lookupStation(it) } ?: CurrentShow("BBC Radio", null, null, null, null, null, null, null, null, null, null, null)

    /** The song on air on a schedule service (artist to track), from the RMS segments answer; null between songs. */
    @JvmStatic
    fun lookupSong(serviceId: String): Pair<String, String>? = try {
        val body = URL(serverUrl("https://rms.api.bbc.co.uk/v2/services/$serviceId/segments/latest")).readText()
        val segment = JSONObject(body).optJSONArray("data")?.optJSONObject(0)
        val titles = segment?.optJSONObject("titles")
        // Null when there is no segment or no titles, or when now_playing is false; a missing flag
        // counts as true.
        if (titles == null || segment?.optJSONObject("offset")?.optBoolean("now_playing", true) == false) null
        else titles.optString("primary") to titles.optString("secondary")
    } catch (e: Exception) {
        null
    }
}
