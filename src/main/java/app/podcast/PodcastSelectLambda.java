/*
 * Callback for a podcast picked from a list in MainActivity. It passes the podcast to
 * MainActivity.handlePodcastAction together with a follow-up task, and that task runs the captured
 * query through DownloadRecorder.search again and hands the results to the captured adapter.
 */
package app.podcast;

import com.ralbelix.bbcradioplayer.MainActivity;
import kotlin.Unit;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class PodcastSelectLambda extends Lambda implements E4.l_2 {
    public final MainActivity activity;
    public final String query;
    public final PodcastAdapter2 listAdapter;

    public PodcastSelectLambda(MainActivity activity, String query, PodcastAdapter2 listAdapter) {
        super(1);
        this.activity = activity;
        this.query = query;
        this.listAdapter = listAdapter;
    }

    @Override
    public final Object b(Object podcastObj) {
        Podcast selectedPodcast = (Podcast) podcastObj;
        MainActivity this$0 = activity;
        Intrinsics.checkNotNullParameter(selectedPodcast, "podcast");
        // Kind 0 of PodcastTaskLambda captures the same query and adapter. So whenever the task
        // runs, it searches with the text that was current when the podcast was picked, not any
        // later input.
        MainActivity.handlePodcastAction(this$0, selectedPodcast, new PodcastTaskLambda(this$0, query, listAdapter, 0));
        return Unit.INSTANCE;
    }
}
