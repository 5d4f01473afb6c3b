/*
 * Click listener bound to one podcast and the adapter that shows it; whatever its kind, 0, 1 or
 * any other value, a click passes the podcast to the adapter's onPodcastClick callback, so the
 * three branches behave alike.
 */
package app.podcast;

import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class PodcastClickListener2 implements View.OnClickListener {
    public final int kind;
    public final PodcastResultsAdapter owner;
    public final Podcast podcast;

    public PodcastClickListener2(PodcastResultsAdapter owner, Podcast podcast, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.podcast = podcast;
    }

    @Override
    public final void onClick(View v) {
        switch (kind) {
            case 0: {
                PodcastResultsAdapter adapter = owner;
                // These checks throw if the adapter or podcast is null, so a listener built with a
                // null fails on the click, not at construction.
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(podcast, "$podcast");
                ((E4.l_2) adapter.onPodcastClick).b(podcast);
                return;
            }
            case 1: {
                PodcastResultsAdapter adapter = owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(podcast, "$podcast");
                ((E4.l_2) adapter.onPodcastClick).b(podcast);
                return;
            }
            default: {
                PodcastResultsAdapter adapter = owner;
                Intrinsics.checkNotNullParameter(adapter, "this$0");
                Intrinsics.checkNotNullParameter(podcast, "$podcast");
                ((E4.l_2) adapter.onPodcastClick).b(podcast);
                return;
            }
        }
    }
}
