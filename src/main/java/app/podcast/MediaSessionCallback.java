/*
 * Turns media session commands into calls on the wrapped RadioService. Play, pause, stop and seek
 * call the service directly. Search queries, the random-podcast id and episode ids start
 * coroutines on service.serviceScope, and any other media id plays a station. Skip next and skip
 * previous depend on service.currentMediaId: podcast ids seek 30 seconds forward or 10 seconds
 * back, and anything else steps one station. Episode ids are checked against
 * EndedEpisodeTracker.lastEndedId, service.episodeJustEnded and the player state, so that a
 * repeated request does not start an episode that has just finished.
 */
package app.podcast;

import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;
import android.util.Log;

import com.ralbelix.bbcradioplayer.RadioService;

import app.work.Logger;
import coroutines.CoroutineUtils;
import kotlin.jvm.internal.Intrinsics;
import player.PlaybackEngine;
import session.SessionImpl;
import text.StringFormat;
import text.StringUtils;

public final class MediaSessionCallback extends MediaSessionCompat.Callback {
    /**
     * Every command is forwarded to this service; the constructor does not null-check it.
     */
    public final RadioService service;

    public MediaSessionCallback(RadioService radioService) {
        this.service = radioService;
    }

    @Override
    public final void onPlayFromSearch(String str, android.os.Bundle extras) {
        Logger.logMessage("onPlayFromSearch called with query: ", str, "RadioService");
        // A null or blank query resumes normal playback through onPlay instead of starting a
        // search.
        if (str == null || StringUtils.isBlank(str)) {
            onPlay();
        } else {
            // A non-blank query is resolved in a coroutine on the service scope, which receives
            // the raw query.
            CoroutineUtils.launch(this.service.serviceScope, null, new PlayFromSearchCoroutine(this.service, str, null), 3);
        }
    }

    @Override
    public final void onPause() {
        Log.d("RadioService", "onPause called");
        this.service.pause("MediaSession.onPause");
    }

    @Override
    public final void onPlay() {
        Log.d("RadioService", "onPlay called");
        this.service.play("MediaSession.onPlay");
    }

    @Override
    public final void onPlayFromMediaId(String str, android.os.Bundle extras) {
        Logger.logMessage("onPlayFromMediaId called with mediaId: ", str, "RadioService");
        // A null media id is ignored. Other ids are dispatched by their shape: the random-podcast
        // id, playlistep_ ids, podcast_episode_ ids, and any other id, which is treated as a
        // station.
        if (str != null) {
            RadioService service = this.service;
            if (str.equals("podcasts_random")) {
                CoroutineUtils.launch(service.serviceScope, null, new RandomPodcastPlayer(service, null), 3);
            } else {
                int i = 0;
                if (StringUtils.startsWith(str, "playlistep_", false)) {
                    String rest = StringFormat.removePrefix(str, "playlistep_");
                    // Splits at the '|' separator. For example, playlistep_abc|ep42 gives rest
                    // abc|ep42, separator 3, playlist id abc and episode id ep42. An id with no
                    // '|' is only logged as malformed.
                    int separator = StringFormat.indexOf(rest, '|', false, 6);
                    if (separator >= 0) {
                        String playlistId = rest.substring(0, separator);
                        Intrinsics.checkNotNullExpressionValue(playlistId, "substring(...)");
                        String episodeId = rest.substring(separator + 1);
                        Intrinsics.checkNotNullExpressionValue(episodeId, "substring(...)");
                        String lastEndedId = EndedEpisodeTracker.lastEndedId;
                        PlaybackEngine player = service.player;
                        // Playback state 4 means the player has reached the end
                        int ended = player != null && player.getPlaybackState() == 4 ? 1 : i;
                        // Drops the request when it names the episode that ended last and either
                        // the service flag or the ended player state says that episode has just
                        // finished. Either signal alone is enough, but the id must match.
                        if (episodeId.equals(lastEndedId) && (service.episodeJustEnded || ended != 0)) {
                            Log.d("RadioService", "onPlayFromMediaId: suppressing automatic replay of just-ended playlist episode ".concat(episodeId));
                            return;
                        }
                        // The coroutine receives the full original media id along with the two ids
                        // split from it.
                        CoroutineUtils.launch(service.serviceScope, null, new PlaylistEpisodeCoroutine(service, playlistId, episodeId, str, null), 3);
                    } else {
                        Log.w("RadioService", "Malformed playlistep mediaId: ".concat(str));
                    }
                } else if (StringUtils.startsWith(str, "podcast_episode_", false)) {
                    String episodeId2 = StringFormat.removePrefix(str, "podcast_episode_");
                    String lastEndedId2 = EndedEpisodeTracker.lastEndedId;
                    PlaybackEngine player2 = service.player;
                    int ended2 = player2 != null && player2.getPlaybackState() == 4 ? 1 : i;
                    // Same replay guard as for playlist entries, checked against the episode id
                    // left after the prefix is removed.
                    if (episodeId2.equals(lastEndedId2) && (service.episodeJustEnded || ended2 != 0)) {
                        Log.d("RadioService", "onPlayFromMediaId: suppressing automatic replay of just-ended episode ".concat(episodeId2));
                        return;
                    }
                    CoroutineUtils.launch(service.serviceScope, null, new PlayEpisodeFromMediaId(service, episodeId2, str, null), 3);
                } else {
                    // Any id without a known prefix goes to station playback.
                    service.playStation(str);
                }
            }
        }
    }

    @Override
    public final void onSkipToNext() {
        Log.d("RadioService", "onSkipToNext");
        // Ids starting with podcast_ turn skip into a 30000 ms seek forward; other ids step to the
        // next station.
        if (StringUtils.startsWith(this.service.currentMediaId, "podcast_", false)) {
            this.service.seekBy(30000L);
        } else {
            this.service.skipStation(1);
        }
    }

    @Override
    public final void onSkipToPrevious() {
        Log.d("RadioService", "onSkipToPrevious");
        if (StringUtils.startsWith(this.service.currentMediaId, "podcast_", false)) {
            // Mirrors skip next: podcast ids seek back 10000 ms, and other ids step back one
            // station.
            this.service.seekBy(-10000L);
        } else {
            this.service.skipStation(-1);
        }
    }

    @Override
    public final void onStop() {
        Log.d("RadioService", "onStop called");
        this.service.stopPlayback();
    }

    @Override
    public final void onSeekTo(long j) {
        Log.d("RadioService", "onSeekTo called with pos: " + j);
        this.service.seekTo(j);
    }

    @Override
    public final void onCustomAction(String str, android.os.Bundle extras) {
        PlaybackStateCompat playbackState;
        Logger.logMessage("onCustomAction called with action: ", str, "RadioService");
        if (str != null) {
            // Dispatches on the action name's hash first. Each branch then confirms the name with
            // equals, so an unknown name, or one that only shares a hash, falls through to a plain
            // return.
            int iHashCode = str.hashCode();
            if (iHashCode != -1967233616) {
                if (iHashCode != -160875993) {
                    if (iHashCode != 2555906) {
                        if (iHashCode == 256238174) {
                            if (str.equals("SEEK_FORWARD_30")) {
                                this.service.seekBy(30000L);
                            }
                            return;
                        }
                        if (iHashCode != 1525930191) {
                            return;
                        }
                        if (str.equals("SUBSCRIBE_PODCAST")) {
                            RadioService service = this.service;
                            Podcast podcast = service.currentPodcast;
                            // Nothing happens when no podcast is current.
                            if (podcast != null) {
                                // Toggles first and then reads the subscription back, so the log
                                // and the posted runnable see the new state.
                                PodcastSubscriptions.toggleSubscription(service, podcast.id);
                                boolean subscribed = PodcastSubscriptions.isSubscribed(service, podcast.id);
                                Log.d("RadioService", "Podcast subscription toggled via Android Auto: " + podcast.title + " (subscribed=" + subscribed + ")");
                                // The result is handled by a runnable posted to the main handler,
                                // not run on this callback's thread.
                                service.mainHandler.post(new ImportResultRunnable(subscribed, podcast, service));
                                MediaSessionCompat mediaSession = service.mediaSession;
                                if (mediaSession == null) {
                                    // An uninitialized mediaSession property throws here instead
                                    // of skipping the state update.
                                    Intrinsics.throwUninitializedPropertyAccessException("mediaSession");
                                    throw null;
                                }
                                playbackState = new SessionImpl(mediaSession).getPlaybackState();
                                // Republishes the playback state with the session's current state
                                // code, or with 3, PlaybackStateCompat's playing state, when the
                                // session has no state.
                                service.updatePlaybackState(playbackState != null ? playbackState.getState() : 3);
                            }
                            return;
                        }
                        return;
                    }
                    if (str.equals("STOP")) {
                        this.service.stopPlayback();
                        return;
                    }
                    return;
                }
                // Toggling a favorite needs a current media id; an empty id is ignored.
                if (str.equals("TOGGLE_FAVORITE") && this.service.currentMediaId.length() > 0) {
                    this.service.toggleFavorite(this.service.currentMediaId);
                    return;
                }
                return;
            }
            if (str.equals("SEEK_BACK_10")) {
                this.service.seekBy(-10000L);
                return;
            }
            return;
        }
    }
}
