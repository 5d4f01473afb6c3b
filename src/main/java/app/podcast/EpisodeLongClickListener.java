/*
 * Binds one episode and its podcast to a long-click listener that forwards both to the owning
 * adapter's onLongClick callback.
 */
package app.podcast;

import android.view.View;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

// Handles long clicks on individual episode cards
public final class EpisodeLongClickListener
        implements View.OnLongClickListener {
    public final PodcastResultsAdapter owner;
    public final Episode episode;
    public final Podcast podcast;

    public EpisodeLongClickListener(PodcastResultsAdapter owner, Episode episode, Podcast podcast) {
        this.owner = owner;
        this.episode = episode;
        this.podcast = podcast;
    }

    @Override
    public final boolean onLongClick(View v) {
        Intrinsics.checkNotNullParameter(this.owner, "this$0");
        Intrinsics.checkNotNullParameter(this.episode, "$episode");
        Intrinsics.checkNotNullParameter(this.podcast, "$podcast");
        // The callback is read from the adapter at click time, so a callback set or replaced after
        // binding still takes effect.
        Function2 callback = this.owner.onLongClick;
        // Returns true even when there is no callback, so the long press is always consumed and no
        // click follows it.
        if (callback == null) return true;
        callback.invoke(episode, podcast);
        return true;
    }
}
