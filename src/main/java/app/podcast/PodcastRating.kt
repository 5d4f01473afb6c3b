/*
 * Gets the rating for one podcast by asking RemoteSearchApi for a one-id list and wrapping that
 * id's entry.
 */
package app.podcast

/** A podcast's rating as the detail screen shows it: the mean of all ratings, their count, and the user's own. */
class PodcastRating(@JvmField val averageRating: Float, @JvmField val ratingCount: Int, @JvmField val userRating: Float?)

/** Reads the podcast's rating from the index API; null when it has none or the call fails. */
fun fetchPodcastRating(podcastId: String, repository: PodcastRepository): PodcastRating? = try {
    /**
     * userRating is always null here. A missing entry gives null, and any exception, from the
     * network or from parsing, is caught and also gives null.
     */
    RemoteSearchApi(repository.appContext).fetchRatings(listOf(podcastId))[podcastId]
        ?.let { PodcastRating(it.rating.toFloat(), it.count, null) }
} catch (e: Exception) {
    null
}
