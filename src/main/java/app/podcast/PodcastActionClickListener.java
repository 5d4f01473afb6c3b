/*
 * A click listener whose variant picks one of two actions for a podcast on the detail fragment.
 * Variant 0 launches RatingDialogContinuation in the host's scope, passing the label and the
 * rating bar. Any other variant toggles the subscription through DownloadRecorder and reads the
 * stored state back. It then updates the subscribe button and icon, invalidates the options menu
 * and shows a snackbar anchored to the bottom navigation.
 */
package app.podcast;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.google.android.material.snackbar.Snackbar;
import com.ralbelix.bbcradioplayer.R;
import kotlin.jvm.internal.Intrinsics;

public final class PodcastActionClickListener implements View.OnClickListener {
    public final int variant;
    public final PodcastDetailFragment host;
    public final Podcast podcast;
    /**
     * These two views are loosely typed and each variant casts them. Variant 0 needs a RatingBar
     * as secondaryView, and the other variant needs a Button and an ImageView; a mismatch throws
     * ClassCastException.
     */
    public final TextView primaryView;
    public final View secondaryView;

    public PodcastActionClickListener(PodcastDetailFragment hostFragment, Podcast podcast, TextView primaryLabel, View secondaryControl, int i) {
        this.variant = i;
        this.host = hostFragment;
        this.podcast = podcast;
        this.primaryView = primaryLabel;
        this.secondaryView = secondaryControl;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0:
                PodcastDetailFragment host = this.host;
                Intrinsics.checkNotNullParameter(host, "this$0");
                RatingDialogContinuation continuation = new RatingDialogContinuation(host, this.podcast, this.primaryView, (RatingBar) this.secondaryView, null);
                N4.x_2.q(host.scope, null, continuation, 3);
                return;
            default:
                PodcastDetailFragment host2 = this.host;
                Intrinsics.checkNotNullParameter(host2, "this$0");
                Podcast podcast = this.podcast;
                Button button = (Button) this.primaryView;
                ImageView imageView = (ImageView) this.secondaryView;
                Context context = host2.N();
                String podcastId = podcast.podcastId;
                DownloadRecorder.toggleSubscription(context, podcastId);
                // The state is read back from DownloadRecorder after the toggle rather than
                // inverted locally, so the button, menu and message follow what was stored.
                boolean isSubscribed = DownloadRecorder.isSubscribed(host2.N(), podcastId);
                PodcastDetailFragment.updateSubscribeButton(button, host2, imageView, podcast, isSubscribed);
                host2.M().invalidateOptionsMenu();
                String message = k0.b_2.q(isSubscribed ? "Subscribed to " : "Unsubscribed from ", podcast.podcastTitle);
                // -1 is Snackbar.LENGTH_SHORT, and setting the bottom navigation as anchor view
                // places the bar above it.
                Snackbar snackbar = Snackbar.make(host2.O(), message, -1);
                snackbar.setAnchorView(host2.M().findViewById(R.id.bottom_navigation));
                snackbar.show();
                return;
        }
    }
}
