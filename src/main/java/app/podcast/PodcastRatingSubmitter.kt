/*
 * Posts a podcast rating as a JSON body to a rating endpoint built from an analytics event URL,
 * and reports whether the server accepted it. The body carries the podcast id, rating, install id,
 * date, app version and platform, plus the title only when it is non-blank. Any exception while
 * building, connecting or writing is logged and becomes false, so callers see only success or
 * failure.
 */
package app.podcast

import android.content.Context
import android.util.Log

import app.analytics.Analytics

import java.net.HttpURLConnection
import java.net.URL

import org.json.JSONObject

class PodcastRatingSubmitter(
    private val podcastId: String,
    private val rating: Float,
    private val analytics: Analytics,
    private val podcastTitle: String?
) {
    suspend fun submit(): Boolean {
        return try {
            val json = JSONObject().apply {
                put("podcast_id", podcastId)
                put("rating", rating)
                put("install_id", getInstallId(analytics.context as Context))
                put("date", Analytics.currentDate(analytics))
                put("app_version", analytics.appVersion())
                put("platform", "android")
                if (podcastTitle != null && !podcastTitle.isBlank()) {
                    put("podcast_title", podcastTitle)
                }
            }

            val endpoint = "".trim()
            var url = endpoint.ifEmpty { "https://analytics.example:8443/event" }.trim()

            if (url.endsWith("/event") && url.endsWith("/event")) {
                // Dropping the six characters of a trailing "/event" lets the rating path take its
                // place, so a base ending ".../event" becomes ".../rating" rather than
                // ".../event/rating".
                url = url.substring(0, url.length - 6)
            }
            url += "/rating"

            val connection = (URL(serverUrl(url)).openConnection() as HttpURLConnection).apply {
                requestMethod = "POST"
                doOutput = true
                setRequestProperty("Content-Type", "application/json")
                setRequestProperty("User-Agent", "British-Radio-Player/" + analytics.appVersion())
                connectTimeout = 5000
                readTimeout = 5000
            }
            connection.outputStream.use { stream ->
                stream.write(json.toString().toByteArray())
            }

            val responseCode = connection.responseCode
            connection.disconnect()
            // Only 200 and 201 count as accepted; any other status returns false.
            responseCode == 200 || responseCode == 201
        } catch (e: Exception) {
            Log.w("PrivacyAnalytics", "Failed to submit podcast rating", e)
            false
        }
    }
}

/** The rating POST as SubmitRatingCallCoroutine calls it: true when the stand-in took it. */
suspend fun RatingRequestCoroutine(podcastId: String, rating: Float, analytics: Analytics, podcastTitle: String?) =
    PodcastRatingSubmitter(podcastId, rating, analytics, podcastTitle).submit()
