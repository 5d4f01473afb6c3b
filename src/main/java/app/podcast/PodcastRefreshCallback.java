/*
 * Built with super(0), this is a no-argument Kotlin lambda object. Its c calls the activity and
 * then the adapter, and returns Unit.
 */
package app.podcast;

import com.ralbelix.bbcradioplayer.MainActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;

/**
 * Runs when a podcast's detail screen, opened from the main screen's podcast rows, is left: the
 * subscribed list is read again and the rows are drawn again, so changes made there show.
 */
public final class PodcastRefreshCallback extends Lambda implements E4.a_2 {
    public final int kind;
    public final MainActivity activity;
    public final PodcastAdapter2 adapter;

    public PodcastRefreshCallback(int kind, MainActivity activity, PodcastAdapter2 adapter) {
        super(0);
        this.kind = kind;
        this.activity = activity;
        this.adapter = adapter;
    }

    @Override
    public final Object c() {
        // The activity's lists are reread before the adapter refresh runs.
        activity.refreshPodcastLists();
        adapter.refresh();
        return Unit.INSTANCE;
    }
}
