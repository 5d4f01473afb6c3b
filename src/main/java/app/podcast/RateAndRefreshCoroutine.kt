/*
 * Submits a rating and shows a snackbar if the submit failed. It then always reloads the average
 * rating into the given views. Only after a successful submit does it broadcast a rating-changed
 * intent carrying the podcast id.
 */
package app.podcast

import android.widget.RatingBar
import android.widget.TextView
import com.google.android.material.snackbar.Snackbar
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Submits a rating and refreshes the community average shown in the rating views.
 */
internal suspend fun PodcastDetailFragment.RateAndRefreshCoroutine(
    podcast: Podcast,
    rating: Float,
    ratingText: TextView,
    ratingBar: RatingBar,
) {
    val submittedLive = SubmitRatingCoroutine(podcast, rating)
    // The fragment may detach during the suspension, and requireView would then throw.
    if (!isAdded) return
    if (!submittedLive) {
        Snackbar.make(requireView(), "Could not submit rating. Please try again.", Snackbar.LENGTH_SHORT)
            .setAnchorView(requireActivity().findViewById(com.ralbelix.bbcradioplayer.R.id.bottom_navigation))
            .show()
    }
    // The average is reloaded even after a failed submit, so the views still show the stored
    // value.
    val avgRating = withContext(Dispatchers.IO) { fetchPodcastRating(podcast.id, repository) }
    if (!isAdded) return
    PodcastDetailFragment.setRatingText(ratingText, avgRating)
    PodcastDetailFragment.setRatingBar(ratingBar, avgRating)
    if (submittedLive) {
        requireContext().sendBroadcast(
            android.content.Intent("com.example.bbcradioplayer.ACTION_PODCAST_RATING_CHANGED").apply {
                putExtra("extra_podcast_id", podcast.id)
            },
        )
    }
}
