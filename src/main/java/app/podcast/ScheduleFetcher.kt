/*
 * Maps a station id to a schedule service id, picks the endpoint by comparing the requested date
 * with today's local date, and downloads the response over HttpURLConnection. The text then goes
 * to ScheduleParser.parseToday or parseDated. Each branch opens its own connection through
 * serverUrl, sets its timeouts and User-Agent, and disconnects once the body is read or the status
 * is not 200. No exception leaves fetch, because both branches catch and log, returning an empty
 * ShowInfo list.
 */
package app.podcast

import android.util.Log
import java.io.InputStreamReader
import java.net.URL
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * Fetches radio schedule data for a given station on a given date.
 *
 * For today's date the full-day grid is fetched from the ESS schedules API. For any other
 * date the dated RMS schedule endpoint is queried. An empty list is returned when the
 * station is unknown or the request fails.
 */
internal class ScheduleFetcher(private val serviceId: String, private val date: String) {
    fun fetch(): Any? {
        val essServiceId = ScheduleParser.schedule[serviceId] ?: return emptyList<ShowInfo>()
        // Today is formatted in the device's default time zone, so date must use the same
        // yyyy-MM-dd form to match. Any other form, even for today's day, takes the dated branch.
        val todayStr = SimpleDateFormat("yyyy-MM-dd", Locale.US).apply {
            timeZone = TimeZone.getDefault()
        }.format(Date())

        return if (date == todayStr) {
            try {
                val urlStr = "https://ess.api.bbci.co.uk/schedules?serviceId=$essServiceId&mediatypes=audio"
                Log.d("ShowInfoFetcher", "Fetching today's schedule from ESS API: $urlStr")
                val conn = URL(serverUrl(urlStr)).openConnection() as java.net.HttpURLConnection
                // The today request allows 8 seconds each to connect and to read, against 15
                // seconds for the dated request.
                conn.connectTimeout = 8000
                conn.readTimeout = 8000
                conn.setRequestProperty("User-Agent", "AndroidAutoRadioPlayer/1.0")
                if (conn.responseCode == 200) {
                    val response = InputStreamReader(conn.inputStream, Charsets.UTF_8)
                        .buffered()
                        .readText()
                    conn.disconnect()
                    ScheduleParser.parseToday(response)
                } else {
                    conn.disconnect()
                    emptyList<ShowInfo>()
                }
            } catch (e: Exception) {
                Log.e("ShowInfoFetcher", "Error fetching full schedule: ${e.message}")
                emptyList<ShowInfo>()
            }
        } else {
            val dateUrlStr = "https://rms.api.bbc.co.uk/v2/experience/inline/schedules/$essServiceId/$date"
            Log.d("ShowInfoFetcher", "Fetching dated schedule from RMS API: $dateUrlStr")
            try {
                val conn = java.net.URL(serverUrl(dateUrlStr)).openConnection() as java.net.HttpURLConnection
                conn.connectTimeout = 15000
                conn.readTimeout = 15000
                conn.setRequestProperty("User-Agent", "AndroidAutoRadioPlayer/1.0")
                val responseCode = conn.responseCode
                val response = if (responseCode == 200) {
                    InputStreamReader(conn.inputStream, Charsets.UTF_8).buffered().readText()
                } else {
                    Log.w("ShowInfoFetcher", "RMS schedule endpoint returned HTTP $responseCode for $dateUrlStr")
                    conn.disconnect()
                    // This return leaves fetch itself, skipping parseDated and the disconnect
                    // after the if.
                    return emptyList<ShowInfo>()
                }
                conn.disconnect()

                ScheduleParser.parseDated(response)
            } catch (e: Exception) {
                Log.w("ShowInfoFetcher", "Error fetching dated RMS schedule for $essServiceId/$date: ${e.message}")
                emptyList<ShowInfo>()
            }
        }
    }
}
