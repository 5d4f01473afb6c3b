/*
 * Runs as a suspend block. Method a makes a fresh instance bound to the given continuation, and d
 * does the work: it reads the subscription state into the fragment and then, if the condition
 * holds, asks the menu to be rebuilt.
 */
package app.podcast;

import android.content.Context;

/** Confirms off the main thread that the podcast is still subscribed, then sets the flag and redraws the menu. */
public final class SubscriptionStatusCoroutine extends x4.i_2 implements E4.p_2 {
    public final PodcastDetailFragment fragment;
    public final Podcast podcast;
    public final Context context;
    public int label;

    public SubscriptionStatusCoroutine(PodcastDetailFragment fragment, Podcast podcast, Context context, v4.d_2 continuation) {
        super(continuation);
        this.fragment = fragment;
        this.podcast = podcast;
        this.context = context;
    }

    @Override
    public final v4.d_2 a(Object obj, v4.d_2 continuation) {
        // Ignores its first argument; each start gets its own object carrying the same fragment,
        // podcast and context.
        return new SubscriptionStatusCoroutine(fragment, podcast, context, continuation);
    }

    @Override
    public final Object d(Object result) {
        // A failed incoming result is rethrown here, before any state changes.
        kotlin.ResultKt.throwOnFailure(result);
        fragment.subscribed = PodcastSubscriptions.isSubscribed(context, podcast.id);
        // The subscribed flag is set either way; the menu is invalidated only when fragment.r() is
        // true.
        if (fragment.r()) fragment.M().invalidateOptionsMenu();
        return kotlin.Unit.INSTANCE;
    }
}
