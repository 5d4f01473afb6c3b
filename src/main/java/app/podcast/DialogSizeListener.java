/*
 * When the dialog is shown, works out a width from the screen metrics and posts it, with the
 * constant 3 and the rating bar, as a ViewWidthRunnable on the bar's queue.
 */
package app.podcast;

import android.content.DialogInterface;
import android.widget.RatingBar;

import androidx.fragment.app.Fragment;
import kotlin.jvm.internal.Intrinsics;

public final class DialogSizeListener implements DialogInterface.OnShowListener {
    public final PodcastDetailFragment $fragment;
    public final RatingBar $ratingBar;

    public DialogSizeListener(PodcastDetailFragment podcastDetailFragment, RatingBar ratingBar) {
        this.$fragment = podcastDetailFragment;
        this.$ratingBar = ratingBar;
    }

    @Override
    public final void onShow(DialogInterface it) {
        androidx.fragment.app.q_2 this$0 = this.$fragment;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        RatingBar ratingBar = this.$ratingBar;
        float dp = this$0.l().getDisplayMetrics().density;
        // Screen width minus a 56dp margin, at least 1px
        int width = this$0.l().getDisplayMetrics().widthPixels - ((int) (56 * dp));
        // The clamp keeps the width positive on screens narrower than the margin. For example,
        // density 2.75 on a 1080px screen gives 1080 - 154 = 926.
        if (width < 1) {
            width = 1;
        }
        ratingBar.post(new ViewWidthRunnable(width, 3, ratingBar));
    }
}
