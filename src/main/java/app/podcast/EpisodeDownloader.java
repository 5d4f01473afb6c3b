/*
 * Downloads one episode unless DownloadRecorder reports it as already stored. The constructor
 * captures a context, an episode and a string, and d passes that string as the third argument of
 * downloadEpisode. a builds a fresh copy bound to a new continuation, and i runs that copy's d
 * with Unit. start skips a and i and calls d directly with a null continuation.
 */
package app.podcast;

import android.content.Context;
import kotlin.Unit;
import kotlin.ResultKt;

public final class EpisodeDownloader extends x4.i_2 implements E4.p_2 {
    public final Context context;
    public final Episode episode;
    public final String url;

    public EpisodeDownloader(Context context, Episode episode, String url, v4.d_2 continuation) {
        super(continuation);
        this.context = context;
        this.episode = episode;
        this.url = url;
    }

    @Override
    public final v4.d_2 a(Object value, v4.d_2 continuation) {
        return new EpisodeDownloader(this.context, this.episode, this.url, continuation);
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        EpisodeDownloader lambda = (EpisodeDownloader) a((N4.v_2) scope, (v4.d_2) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.d(unit);
        return unit;
    }

    @Override
    public final Object d(Object result) {
        Context context = this.context;
        Unit unit = Unit.INSTANCE;
        // throwOnFailure rethrows when the value handed in is a failed kotlin Result, so a failed
        // resume never reaches the download.
        ResultKt.throwOnFailure(result);
        Episode episode = this.episode;
        try {
            if (DownloadRecorder.isDownloaded(context, episode)) {
                return unit;
            }
            // Exceptions from the check or the download are swallowed, and d still returns Unit.
            DownloadRecorder.downloadEpisode(context, episode, this.url, true);
        } catch (Exception ignored) {
        }
        return unit;
    }

    // Runs this body at once (the caller is on a background dispatcher)
    public static void start(Context context, Episode episode, String podcastTitle) {
        // The podcastTitle argument fills the slot stored as url, so the podcast title is what
        // reaches downloadEpisode.
        new EpisodeDownloader(context, episode, podcastTitle, null).d(Unit.INSTANCE);
    }
}
