/*
 * Starts one async task per podcast in the given scope and waits for all of them. Each task opens
 * an HTTP GET to the address serverUrl derives from the feed's rssUrl and passes the response body
 * to parsePubDateBounds. Results come back in input order as (title, bounds) pairs. A non-200
 * status or any exception gives null bounds for that podcast instead of failing the whole batch.
 */
package app.podcast

import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async
import kotlinx.coroutines.awaitAll
import android.util.Log

/** Parallel fetch of pubDate bounds for all podcasts. */
internal suspend fun fetchAllFeedsJob(
        scope: CoroutineScope,
        feeds: ArrayList<Podcast>
): List<Pair<String?, DateBoundsResponse?>> {
    return feeds
            .map { podcast ->
                scope.async {
                    val title = podcast.title
                    val url = podcast.rssUrl
                    var mRange: DateBoundsResponse? = null

                    try {
                        val urlObj = URL(serverUrl(url))
                        val connection = urlObj.openConnection() as HttpURLConnection
                        connection.instanceFollowRedirects = true
                        connection.connectTimeout = 10000
                        connection.readTimeout = 10000
                        connection.requestMethod = "GET"
                        connection.setRequestProperty("User-Agent", "British Radio Player/1.0 (Android)")

                        // A non-200 answer is never parsed, and this podcast's pair carries null
                        // bounds.
                        if (connection.responseCode != HttpURLConnection.HTTP_OK) {
                            connection.disconnect()
                            return@async Pair(title, mRange)
                        }

                        val bounds =
                                connection.inputStream.use { stream ->
                                    parsePubDateBounds(stream)
                                }

                        connection.disconnect()
                        mRange = bounds
                    } catch (e: Exception) {
                        // The exception is logged here, so mRange stays null and only this
                        // podcast's entry is affected.
                        Log.e("RSSParser", "Error fetching pubDate bounds from $url", e)
                    }

                    Pair(title, mRange)
                }
            }
            .awaitAll()
}
