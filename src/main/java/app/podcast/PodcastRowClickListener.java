/*
 * Handles taps on the four clickable parts of a podcast row, chosen by variant: row, title,
 * description and image (default). Every branch takes the holder's current absolute adapter
 * position and looks the podcast up in the adapter's podcasts list. It then writes a debug line
 * with the podcast's title and passes the podcast to the holder's onPodcastClick callback; only
 * the log label differs.
 */
package app.podcast;

import android.view.View;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class PodcastRowClickListener implements View.OnClickListener {
    public final int variant;
    public final PodcastViewHolder holder;
    public final EpisodeAdapter adapter;

    public PodcastRowClickListener(PodcastViewHolder holder, EpisodeAdapter adapter, int variant) {
        this.variant = variant;
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        switch (this.variant) {
            case 0: {
                PodcastViewHolder holder = this.holder;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                EpisodeAdapter adapter = this.adapter;
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                // The position is read at tap time, so rows that moved since binding resolve to
                // the right podcast; -1 is RecyclerView.NO_POSITION, returned while the holder has
                // no position, and the tap is then dropped.
                int position = holder.getAbsoluteAdapterPosition();
                if (position != -1) {
                    List podcasts = adapter.podcasts;
                    // Guards against a list that shrank before layout caught up: with 3 podcasts,
                    // a stale position 3 is ignored rather than throwing.
                    if (position < podcasts.size()) {
                        Podcast podcast = (Podcast) podcasts.get(position);
                        app.work.Logger.logDebug("Tapped podcast row: ", podcast.title, "PodcastAdapter");
                        ((E4.l_2) holder.onPodcastClick).b(podcast);
                    }
                }
                return;
            }
            // Title taps resolve the podcast exactly as row taps do.
            case 1: {
                PodcastViewHolder holder = this.holder;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                EpisodeAdapter adapter = this.adapter;
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                int position = holder.getAbsoluteAdapterPosition();
                if (position != -1) {
                    List podcasts = adapter.podcasts;
                    // Same bounds rule as the row branch: the position must be below
                    // podcasts.size().
                    if (position < podcasts.size()) {
                        Podcast podcast = (Podcast) podcasts.get(position);
                        app.work.Logger.logDebug("Tapped podcast title: ", podcast.title, "PodcastAdapter");
                        ((E4.l_2) holder.onPodcastClick).b(podcast);
                    }
                }
                return;
            }
            // Description taps share the same lookup; only the log label changes.
            case 2: {
                PodcastViewHolder holder = this.holder;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                EpisodeAdapter adapter = this.adapter;
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                int position = holder.getAbsoluteAdapterPosition();
                if (position != -1) {
                    List podcasts = adapter.podcasts;
                    if (position < podcasts.size()) {
                        Podcast podcast = (Podcast) podcasts.get(position);
                        app.work.Logger.logDebug("Tapped podcast description: ", podcast.title, "PodcastAdapter");
                        ((E4.l_2) holder.onPodcastClick).b(podcast);
                    }
                }
                return;
            }
            // Image taps, and any variant above 2, land here.
            default: {
                PodcastViewHolder holder = this.holder;
                Intrinsics.checkNotNullParameter(holder, "this$0");
                EpisodeAdapter adapter = this.adapter;
                Intrinsics.checkNotNullParameter(adapter, "this$1");
                int position = holder.getAbsoluteAdapterPosition();
                if (position != -1) {
                    List podcasts = adapter.podcasts;
                    // An out-of-range position is skipped silently, with no log line.
                    if (position < podcasts.size()) {
                        Podcast podcast = (Podcast) podcasts.get(position);
                        app.work.Logger.logDebug("Tapped podcast image: ", podcast.title, "PodcastAdapter");
                        ((E4.l_2) holder.onPodcastClick).b(podcast);
                    }
                }
                return;
            }
        }
    }
}
