/*
 * Click listener bound to one episode and its owning PodcastResultsAdapter: a tap hands the
 * episode to the adapter's callback, which is cast to a one-argument Kotlin function and invoked.
 */
package app.podcast;

import android.view.View;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeClickListener2 implements View.OnClickListener {
    public final Episode episode;
    public final int kind;
    public final PodcastResultsAdapter owner;

    public EpisodeClickListener2(PodcastResultsAdapter podcastResultsAdapter, Episode episode2, int i) {
        this.kind = i;
        this.owner = podcastResultsAdapter;
        this.episode = episode2;
    }

    @Override
    public final void onClick(View view) {
        // Both branches run the same steps, so kind changes nothing about the outcome; the null
        // checks fail fast with the captured names before the callback runs.
        switch (this.kind) {
            case 0:
                PodcastResultsAdapter podcastResultsAdapter = this.owner;
                Intrinsics.checkNotNullParameter(podcastResultsAdapter, "this$0");
                Episode episode2 = this.episode;
                Intrinsics.checkNotNullParameter(episode2, "$episode");
                ((Function1) podcastResultsAdapter.callback).invoke(episode2);
                return;
            default:
                PodcastResultsAdapter podcastResultsAdapter2 = this.owner;
                Intrinsics.checkNotNullParameter(podcastResultsAdapter2, "this$0");
                Episode episode3 = this.episode;
                Intrinsics.checkNotNullParameter(episode3, "$episode");
                ((Function1) podcastResultsAdapter2.callback).invoke(episode3);
                return;
        }
    }
}
