/*
 * Wraps one call of the top-level PodcastListUpdateCoroutine function so that the call can be
 * resumed. The constructor keeps the detail fragment, the podcast and three views, and a builds a
 * copy for each continuation. d makes the call at most once, and label records whether it has been
 * made.
 */
package app.podcast;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.progressindicator.CircularProgressIndicator;

/** Runs PodcastListUpdateCoroutine(fragment, …) as the coroutine the detail screen launches for each page. */
public final class PodcastListUpdateCoroutine extends x4.i_2 implements E4.p_2 {
    public final PodcastDetailFragment fragment;
    public final Podcast podcast;
    public final CircularProgressIndicator progress;
    public final TextView emptyView;
    public final RecyclerView recyclerView;
    /**
     * 0 before the call and 1 once it has been made; a later d with label 1 goes straight to
     * returning Unit.
     */
    public int label;

    public PodcastListUpdateCoroutine(PodcastDetailFragment fragment, Podcast podcast, CircularProgressIndicator progress, TextView emptyView, RecyclerView recyclerView, v4.d_2 continuation) {
        super(continuation);
        this.fragment = fragment;
        this.podcast = podcast;
        this.progress = progress;
        this.emptyView = emptyView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final v4.d_2 a(Object obj, v4.d_2 continuation) {
        // The first argument is ignored; the copy gets the same fragment, podcast and views with
        // the new continuation.
        return new PodcastListUpdateCoroutine(fragment, podcast, progress, emptyView, recyclerView, continuation);
    }

    @Override
    public final Object d(Object result) {
        // A failed result is thrown here, before label is looked at.
        kotlin.ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            Object r = PodcastListUpdateCoroutineKt.PodcastListUpdateCoroutine(fragment, podcast, progress, emptyView, recyclerView, this);
            // When the call suspends, the suspension marker is returned unchanged; label is
            // already 1, so the next d returns Unit instead of calling again.
            if (r == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) return r;
        }
        return kotlin.Unit.INSTANCE;
    }
}
