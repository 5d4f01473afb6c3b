/*
 * Coroutine body run against a RadioService that plays one episode of a playlist. It reads the
 * playlist's entries through DownloadRecorder, finds the entry whose id equals episodeId, records
 * the playlist as the service's current one and calls playEpisode with the podcast title, image
 * and playlist id attached as Intent extras. A missing entry only logs a warning, and any
 * Exception is caught and logged with the mediaId, so none reaches the caller.
 */
package app.podcast;

import android.content.Intent;
import android.util.Log;

import com.ralbelix.bbcradioplayer.RadioService;

import java.util.Iterator;
import kotlin.ResultKt;

import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

/* Looks up an episode of a playlist and starts playing it. */
public final class PlaylistEpisodeCoroutine extends x4.i_2 implements E4.p_2 {
    public final RadioService service;
    public final String playlistId;
    public final String episodeId;
    public final String mediaId;

    public PlaylistEpisodeCoroutine(RadioService service, String playlistId, String episodeId, String mediaId, v4.d_2 continuation) {
        super(continuation);
        this.service = service;
        this.playlistId = playlistId;
        this.episodeId = episodeId;
        this.mediaId = mediaId;
    }

    @Override
    public final v4.d_2 a(Object obj, v4.d_2 continuation) {
        // Returns a new instance carrying the same service and ids bound to the given
        // continuation; the first argument is not read.
        return new PlaylistEpisodeCoroutine(this.service, this.playlistId, this.episodeId, this.mediaId, continuation);
    }

    @Override
    public final Object i(Object obj, Object obj2) {
        // Builds a fresh instance through a, runs its d with Unit at once and returns Unit
        // whatever d returned.
        PlaylistEpisodeCoroutine coroutine = (PlaylistEpisodeCoroutine) a((N4.v_2) obj, (v4.d_2) obj2);
        Unit result = Unit.INSTANCE;
        coroutine.d(result);
        return result;
    }

    @Override
    public final Object d(Object obj) {
        // A failure result is rethrown before any playlist work; it is outside the try, so the
        // catch below does not log it.
        ResultKt.throwOnFailure(obj);
        try {
            Iterable entries = DownloadRecorder.getPlaylistEntries(this.service, this.playlistId);
            String wantedId = this.episodeId;
            Iterator it = entries.iterator();
            Object match;
            // Linear search keeping the first entry whose id equals episodeId; Intrinsics.areEqual
            // is null-safe, so a null episodeId matches an entry with a null id.
            while (true) {
                if (!it.hasNext()) {
                    match = null;
                    break;
                }
                Object next = it.next();
                if (Intrinsics.areEqual(((EpisodeEntry) next).id, wantedId)) {
                    match = next;
                    break;
                }
            }
            EpisodeEntry episodeEntry = (EpisodeEntry) match;
            if (episodeEntry == null) {
                Log.w("RadioService", "Playlist episode not found: playlistId=" + this.playlistId + ", episodeId=" + this.episodeId);
                return Unit.INSTANCE;
            }
            RadioService radioService = this.service;
            // The playlist id is set before playEpisode runs and stays set even if that call
            // throws.
            radioService.currentPlaylistId = this.playlistId;
            Episode episode = new Episode(episodeEntry.id, episodeEntry.title, episodeEntry.description, episodeEntry.audioUrl, episodeEntry.imageUrl, episodeEntry.pubDate, episodeEntry.durationMins, episodeEntry.podcastId);
            Intent intent = new Intent();
            String currentPlaylistId = this.playlistId;
            intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_TITLE", episodeEntry.podcastTitle);
            intent.putExtra("com.example.bbcradioplayer.EXTRA_PODCAST_IMAGE", episodeEntry.imageUrl);
            intent.putExtra("com.example.bbcradioplayer.EXTRA_PLAYLIST_ID", currentPlaylistId);
            radioService.playEpisode(episode, intent);
        } catch (Exception e) {
            Log.e("RadioService", "Error playing playlist episode from mediaId: " + this.mediaId, e);
        }
        return Unit.INSTANCE;
    }
}
