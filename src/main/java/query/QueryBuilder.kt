package query

import java.net.URLEncoder

/** Query strings of the podcast index API. */
object QueryBuilder {
    /** The ratings of one podcast: ids=<podcastId>. */
    @JvmStatic
    fun buildRatingQuery(podcastId: String): String = "ids=" + URLEncoder.encode(podcastId, "UTF-8")
}
