/*
 * Reuses RatingBinder's run-once logic for the rating dialog, changing only which suspend function
 * call runs.
 */
package app.podcast;

import android.widget.RatingBar;
import android.widget.TextView;

/** Runs ratingDialogContinuation(fragment, podcast, label, bar) as the coroutine the detail screen launches. */
public final class RatingDialogContinuation extends RatingBinder {
    public RatingDialogContinuation(PodcastDetailFragment fragment, Podcast podcast, TextView ratingText, RatingBar ratingBar, v4.d_2 continuation) {
        super(fragment, podcast, ratingText, ratingBar, continuation);
    }

    @Override
    public final v4.d_2 a(Object obj, v4.d_2 continuation) {
        // Overridden so copies stay of this class; the inherited a would build a RatingBinder and
        // run bindRating instead.
        return new RatingDialogContinuation(fragment, podcast, ratingText, ratingBar, continuation);
    }

    @Override
    Object call() {
        return RatingDialogContinuationKt.ratingDialogContinuation(fragment, podcast, ratingText, ratingBar, this);
    }
}
