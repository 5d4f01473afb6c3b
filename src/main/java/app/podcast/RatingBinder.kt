/*
 * Fetches a podcast's rating on the IO dispatcher, then fills a text view and a rating bar with
 * it.
 */
package app.podcast

import android.widget.RatingBar
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun bindRating(
    fragment: PodcastDetailFragment,
    podcast: Podcast,
    ratingInfo: TextView,
    ratingBar: RatingBar
) {
    val rating = withContext(Dispatchers.IO) {
        val repository = fragment.repository
        withContext(Dispatchers.IO) {
            fetchPodcastRating(podcast.podcastId, repository)
        }
    }
    // Stops before touching views if the fragment is no longer active, since the fetch may outlast
    // it.
    if (!fragment.isActive()) return
    PodcastDetailFragment.setRatingText(ratingInfo, rating)
    PodcastDetailFragment.setRatingBar(ratingBar, rating)
}
