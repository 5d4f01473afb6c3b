/*
 * Fetches the podcast's current rating off the main thread, then, only if host.r() still holds,
 * builds a five-star rating dialog seeded with that value and shows it. Submit hands the dialog's
 * bar, the podcast and the caller's label and bar to RatingSubmitListener, while Cancel is given
 * no listener.
 */
package app.podcast

import android.widget.RatingBar
import android.widget.TextView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import com.ralbelix.bbcradioplayer.R

// Loads the current rating off the main thread, then builds and shows the rating dialog.
suspend fun ratingDialogContinuation(
    host: PodcastDetailFragment,
    podcast: Podcast,
    ratingLabel: TextView,
    ratingBar: RatingBar,
) {
    val info = withContext(Dispatchers.IO) {
        podcastLoadContinuation2(host, podcast)
    }
    if (!host.r()) return
    // A null info or null rating seeds the bar at 0, and the clamp below keeps any stored value
    // within 0 to 5.
    val currentRating = info?.rating?.toFloat() ?: 0f

    val dialogView = host.layoutInflater
        .inflate(R.layout.dialog_rate_podcast, null)
    val dialogRatingBar = dialogView.findViewById<RatingBar>(R.id.rating_dialog_bar)!!
    dialogRatingBar.numStars = 5
    dialogRatingBar.max = 5
    dialogRatingBar.stepSize = 1f
    dialogRatingBar.rating = ((currentRating).coerceIn(0f, 5f))
    dialogRatingBar.onRatingBarChangeListener = RatingBarClampListener()

    val builder = C0.k_2(host.N())
    val dlgAlert = builder.p
    dlgAlert.d = "Rate this podcast"
    dlgAlert.p = dialogView
    builder.k("Cancel", null)
    builder.m(
        "Submit",
        RatingSubmitListener(
            dialogRatingBar,
            host,
            podcast,
            ratingLabel,
            ratingBar,
            1,
        ),
    )
    val dialog = builder.g()
    // The show listener is set before show() so it runs when the dialog first appears.
    dialog.setOnShowListener(DialogSizeListener(host, dialogRatingBar))
    dialog.show()
}
