/*
 * A one-argument callback that receives a tapped podcast, opens its details through
 * MainActivity.openPodcastDetails and returns Unit. Variant 0 passes a PodcastRefreshCallback
 * built with variant 1 from the activity and adapter; any other variant passes an
 * androidx.lifecycle.O_2 built from 2 and the adapter.
 */
package app.podcast;

import com.ralbelix.bbcradioplayer.MainActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PodcastSelectionHandler extends Lambda implements E4.l_2 {
    public final int variant;
    public final MainActivity activity;
    public final PodcastAdapter2 adapter;

    public PodcastSelectionHandler(MainActivity activity, PodcastAdapter2 adapter, int variant) {
        // Arity 1 matches the single podcast argument given to b().
        super(1);
        this.variant = variant;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final Object b(Object object) {
        switch (this.variant) {
            case 0: {
                Podcast podcast = (Podcast) object;
                // A null podcast fails fast here instead of reaching the details screen.
                Intrinsics.checkNotNullParameter(podcast, "podcast");
                MainActivity activity = this.activity;
                PodcastAdapter2 adapter = this.adapter;
                MainActivity.openPodcastDetails(activity, podcast, new PodcastRefreshCallback(1, activity, adapter));
                return Unit.INSTANCE;
            }
            default: {
                Podcast podcast = (Podcast) object;
                Intrinsics.checkNotNullParameter(podcast, "podcast");
                PodcastAdapter2 adapter = this.adapter;
                androidx.lifecycle.O_2 callback = new androidx.lifecycle.O_2(2, adapter);
                MainActivity.openPodcastDetails(this.activity, podcast, callback);
                return Unit.INSTANCE;
            }
        }
    }
}
