/*
 * Caps the rating bar at five: any reported rating above 5.0 is set back to 5.0, and lower ratings
 * pass unchanged.
 */
package app.podcast;

import android.widget.RatingBar;

public final class RatingBarClampListener implements RatingBar.OnRatingBarChangeListener {
    @Override // android.widget.RatingBar.OnRatingBarChangeListener
    public final void onRatingChanged(RatingBar ratingBar, float rating, boolean fromUser) {
        if (rating > 5.0f) {
            ratingBar.setRating(5.0f);
        }
    }
}
