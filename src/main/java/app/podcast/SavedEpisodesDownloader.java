/*
 * Downloads each episode in the "saved" list that DownloadRecorder does not report as already
 * downloaded. d loads the list, copies each entry and stops if there are none. For each missing id
 * it then builds an Episode and asks DownloadRecorder to download it. a makes a copy bound to a
 * new continuation, and i runs that copy's d. start does not use this body and calls
 * DownloadRecorder.resolveSavedEpisode directly.
 */
package app.podcast;

import android.content.Context;
import kotlin.Unit;

import java.util.ArrayList;
import kotlin.ResultKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class SavedEpisodesDownloader extends x4.i_2 implements E4.p_2 {
    public final Context context;

    public SavedEpisodesDownloader(Context context, v4.d_2 continuation) {
        super(continuation);
        this.context = context;
    }

    @Override
    public final v4.d_2 a(Object value, v4.d_2 continuation) {
        return new SavedEpisodesDownloader(this.context, continuation);
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        SavedEpisodesDownloader lambda = (SavedEpisodesDownloader) a((N4.v_2) scope, (v4.d_2) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.d(unit);
        return unit;
    }

    @Override
    public final Object d(Object result) {
        Unit unit = Unit.INSTANCE;
        Context context = this.context;
        ResultKt.throwOnFailure(result);
        try {
            Intrinsics.checkNotNullParameter(context, "context");
            Iterable savedEntries = DownloadRecorder.loadEpisodes(context, "saved");
            // The initial capacity is the list size when savedEntries is a collection, otherwise
            // 10.
            ArrayList entries = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(savedEntries, 10));
            for (EpisodeEntry episodeEntry : (Iterable<EpisodeEntry>) savedEntries) {
                EpisodeEntry listEntry;
                // Copies the loaded entry field by field into a new EpisodeEntry holding the same
                // values.
                listEntry = new EpisodeEntry(episodeEntry.id, episodeEntry.title, episodeEntry.description, episodeEntry.imageUrl, episodeEntry.audioUrl, episodeEntry.pubDate, episodeEntry.durationMins, episodeEntry.podcastId, episodeEntry.podcastTitle, episodeEntry.savedAtMs);
                entries.add(listEntry);
            }
            // An empty saved list ends the work at once.
            if (entries.isEmpty()) {
                return unit;
            }
            // Download every saved episode that is not on the device yet
            for (EpisodeEntry listEntry : (ArrayList<EpisodeEntry>) entries) {
                if (!DownloadRecorder.isDownloadedById(context, listEntry.id)) {
                    // Episode's constructor takes audioUrl before imageUrl, the opposite order to
                    // EpisodeEntry's fields.
                    Episode episode = new Episode(listEntry.id, listEntry.title, listEntry.description, listEntry.audioUrl, listEntry.imageUrl, listEntry.pubDate, listEntry.durationMins, listEntry.podcastId);
                    try {
                        // A failure on one episode is swallowed so the loop moves on to the next;
                        // the outer catch covers a failed load.
                        DownloadRecorder.downloadEpisode(context, episode, listEntry.podcastTitle, true);
                    } catch (Exception ignored) {
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return unit;
    }

    // Fetches a saved episode's missing details in the background
    public static void start(Context context, String podcastTitle, String episodeId, String podcastId) {
        DownloadRecorder.resolveSavedEpisode(context, podcastTitle, episodeId, podcastId);
    }
}
