/*
 * Turns an episode's publication date text into a Long sort key in epoch milliseconds. Every
 * public entry point delegates to parsePubDate, so all of them give the same key for the same
 * text.
 */
package app.podcast

/** Sort keys of episode dates: the RFC 822 publication date in epoch ms, 0 when it can't be read. */
object SortKeys {
    /**
     * Null is passed on as the empty string, and any text parseRfc822Date returns null for becomes
     * 0.
     */
    @JvmStatic
    fun parsePubDate(pubDate: String?): Long = parseRfc822Date(pubDate ?: "") ?: 0L

    @JvmStatic
    fun parseDate(pubDate: String?): Long = parsePubDate(pubDate)

    @JvmStatic
    fun dateKey(pubDate: String?): Long = parsePubDate(pubDate)

    @JvmStatic
    fun pubDateKey(pubDate: String?): Long = parsePubDate(pubDate)

    @JvmStatic
    fun parseDateMillis(pubDate: String?): Long = parsePubDate(pubDate)

    // The date parser SortComparator2 and EpisodeComparator read, and the
    // timestamp IndexNotificationsKt compares
    @JvmField
    val parser = FeedDateParser()

    @JvmStatic
    fun parseTimestamp(pubDate: String?): Long = parsePubDate(pubDate)
}
