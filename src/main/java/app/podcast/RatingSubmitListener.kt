/*
 * Handles a click on the rating dialog by launching the rate-and-refresh work on the fragment's
 * lifecycle scope.
 */
package app.podcast

import android.content.DialogInterface
import android.widget.RatingBar
import android.widget.TextView
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

/** The rating dialog's Submit button: sends the chosen stars, then shows the podcast's new rating (RateAndRefreshCoroutine). */
class RatingSubmitListener(
    private val dialogRatingBar: RatingBar,
    private val host: PodcastDetailFragment,
    private val podcast: Podcast,
    private val ratingLabel: TextView,
    private val ratingBar: RatingBar,
    private val kind: Int,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface?, which: Int) {
        // Read at click time, before the launch, so the stars sent are fixed even if the bar
        // changes later.
        val rating = dialogRatingBar.rating
        host.lifecycleScope.launch { host.RateAndRefreshCoroutine(podcast, rating, ratingLabel, ratingBar) }
    }
}
