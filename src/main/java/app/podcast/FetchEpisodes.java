/*
 * Loads a podcast's episodes. a copies the task with a new continuation, and i builds such a copy
 * and runs d with Unit. d calls DownloadRecorder.fetchEpisodes with the podcast's feed URL and id.
 * Any Exception is logged and becomes an empty list instead of reaching the caller.
 */
package app.podcast;

import android.util.Log;
import kotlin.Unit;
import kotlin.ResultKt;
import kotlin.collections.EmptyList;

public final class FetchEpisodes extends x4.i_2 implements E4.p_2 {
    public final Podcast podcast;

    public FetchEpisodes(Podcast podcast, v4.d_2 continuation) {
        super(continuation);
        this.podcast = podcast;
    }

    @Override
    public final v4.d_2 a(Object value, v4.d_2 continuation) {
        return new FetchEpisodes(this.podcast, continuation);
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        return ((FetchEpisodes) a((N4.v_2) scope, (v4.d_2) continuation)).d(Unit.INSTANCE);
    }

    @Override
    public final Object d(Object result) {
        Podcast podcast = this.podcast;
        // A failure held in result is rethrown here, before any fetch or log call.
        ResultKt.throwOnFailure(result);
        try {
            Log.d("PodcastRepository", "Fetching episodes for " + podcast.title);
            return DownloadRecorder.fetchEpisodes(podcast.rssUrl, podcast.id);
        } catch (Exception e) {
            Log.e("PodcastRepository", "Error fetching episodes", e);
            return EmptyList.INSTANCE;
        }
    }
}
