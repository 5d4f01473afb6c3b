/*
 * Downloads a feed on the IO dispatcher and streams it through an XML pull parser. It collects the
 * channel language and one joined title-plus-description string per item. Parsing stops after six
 * closed items or at document end, so only the start of a feed is read. A blank URL, a non-200
 * status and any exception all return a null language with an empty list, so callers cannot tell
 * them apart.
 */
package app.podcast

import android.util.Log
import android.util.Xml
import java.net.HttpURLConnection
import java.net.URL
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.xmlpull.v1.XmlPullParser

/**
 * Fetch RSS feed and extract the channel language + the texts (title and description) of the
 * first 6 items. Returns (language, texts); on failure the language is null and the list empty.
 */
internal suspend fun fetchRssForLanguage(feedUrl: String): Pair<String?, List<String>> =
        withContext(Dispatchers.IO) {
            if (feedUrl.isBlank()) return@withContext Pair(null, emptyList())

            val descriptions = mutableListOf<String>()

            try {
                val url = URL(serverUrl(feedUrl))
                val connection = url.openConnection() as HttpURLConnection
                connection.instanceFollowRedirects = true
                connection.connectTimeout = 5000
                connection.readTimeout = 5000
                connection.requestMethod = "GET"
                connection.setRequestProperty("User-Agent", "British Radio Player/1.0 (Android)")

                val responseCode = connection.responseCode
                if (responseCode != HttpURLConnection.HTTP_OK) {
                    connection.disconnect()
                    return@withContext Pair(null, emptyList())
                }

                connection.inputStream.use { stream ->
                    val parser = Xml.newPullParser()
                    parser.setInput(stream, null)

                    var isInsideItem = false
                    // This flag is set at the first channel tag and never cleared, so any later
                    // language tag, even one inside an item, is taken, and the last one read wins.
                    var isInsideChannel = false
                    var itemCount = 0
                    var currentItemTitle = ""
                    var currentItemDesc = ""
                    var language: String? = null

                    var event = parser.eventType
                    // With eight items in the feed, the loop ends after the sixth item closes and
                    // the rest of the stream is not parsed.
                    while (event != XmlPullParser.END_DOCUMENT && itemCount < 6) {
                        when (event) {
                            XmlPullParser.START_TAG -> {
                                // Start-tag names are lowercased before matching, so Title and
                                // TITLE also match. Both the prefixed and the bare encoded name
                                // are listed, so the match works whether or not the parser reports
                                // the prefix.
                                when (parser.name.lowercase()) {
                                    "channel" -> isInsideChannel = true
                                    "language" -> {
                                        // This next() moves past the start tag, and a value is
                                        // taken only if the first child event is text. The event
                                        // it reaches is not examined by the when, because the
                                        // loop's own next() moves past it.
                                        if (isInsideChannel && parser.next() == XmlPullParser.TEXT) {
                                            language = parser.text
                                        }
                                    }
                                    "item" -> {
                                        isInsideItem = true
                                        currentItemTitle = ""
                                        currentItemDesc = ""
                                    }
                                    "title" -> {
                                        // Titles before the first item, such as the channel title,
                                        // are ignored because isInsideItem is still false.
                                        if (isInsideItem && parser.next() == XmlPullParser.TEXT) {
                                            currentItemTitle = parser.text
                                        }
                                    }
                                    "description" -> {
                                        if (isInsideItem && parser.next() == XmlPullParser.TEXT) {
                                            currentItemDesc = parser.text
                                        }
                                    }
                                    "content:encoded",
                                    "encoded" -> {
                                        // Encoded content overwrites the item description text.
                                        if (isInsideItem && parser.next() == XmlPullParser.TEXT) {
                                            currentItemDesc = parser.text
                                        }
                                    }
                                }
                            }
                            XmlPullParser.END_TAG -> {
                                if (parser.name == "item") {
                                    // Title and description are joined with a space. Two empty
                                    // fields give a single space, which counts as blank and is
                                    // skipped.
                                    val text =
                                            listOf(currentItemTitle, currentItemDesc).joinToString(
                                                    " "
                                            )
                                    // Blank items are left out of the list but still count toward
                                    // the six, because itemCount is incremented either way.
                                    if (!text.isBlank()) descriptions.add(text)
                                    itemCount++
                                    isInsideItem = false
                                }
                            }
                        }
                        event = parser.next()
                    }

                    connection.disconnect()
                    return@withContext Pair(language, descriptions)
                }
            } catch (e: Exception) {
                // Parser and I/O errors both end here, and any language or texts gathered before
                // the error are discarded.
                Log.w("LanguageDetector", "Failed to fetch RSS ${feedUrl}: ${e.message}")
                return@withContext Pair(null, emptyList())
            }
        }
