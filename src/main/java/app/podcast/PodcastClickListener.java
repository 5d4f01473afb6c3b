/*
 * Forwards a click to the adapter's onPodcastClick callback, passing the podcast captured when the
 * listener was made. The case 0 and default branches are identical, and a null callback turns the
 * click into a no-op.
 */
package app.podcast;

import android.view.View;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PodcastClickListener implements View.OnClickListener {
    public final int variant;
    public final EpisodeAdapter adapter;
    public final Podcast podcast;

    public PodcastClickListener(EpisodeAdapter adapter, Podcast podcast, int variant) {
        this.variant = variant;
        this.adapter = adapter;
        this.podcast = podcast;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                EpisodeAdapter adapter = this.adapter;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Podcast podcast = this.podcast;
                // Read at click time, not at construction, so a callback assigned after the row
                // was bound is still used.
                Lambda onPodcastClick = adapter.onPodcastClick;
                if (onPodcastClick != null) {
                    ((E4.l_2) onPodcastClick).b(podcast);
                }
                return;
            }
            // Behaves exactly like case 0.
            default: {
                EpisodeAdapter adapter = this.adapter;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Podcast podcast = this.podcast;
                Lambda onPodcastClick = adapter.onPodcastClick;
                if (onPodcastClick != null) {
                    ((E4.l_2) onPodcastClick).b(podcast);
                }
                return;
            }
        }
    }
}
