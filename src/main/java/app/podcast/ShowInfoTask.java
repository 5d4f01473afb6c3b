/*
 * Runs show-info and resume work for a RadioService, chosen by variant: 0 plays a station and 1
 * resumes the last media id by its prefix. Variants 2 and 4 redraw the display after show info was
 * applied immediately or after a delay, 3 applies held-back show info, and the default fetches
 * show info, derives song data and decides how to apply it. That fetch either updates podcast
 * metadata only when something changed, applies a station's first show at once and posts variant
 * 2, or stores the show in pendingShowInfo and posts variant 3 after 15000 ms. Results are dropped
 * whenever currentStationId no longer matches the requested id.
 */
package app.podcast;

import android.util.Log;

import com.ralbelix.bbcradioplayer.RadioService;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlinx.coroutines.BuildersKt;

import java.util.ArrayList;
import kotlin.collections.CollectionsKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ShowInfoTask implements Runnable {
    public final int variant;
    public final String stationId;
    public final RadioService service;

    /**
     * Both constructors set the same three fields; they differ only in argument order.
     */
    public ShowInfoTask(RadioService service, String stationId, int variant) {
        this.variant = variant;
        this.service = service;
        this.stationId = stationId;
    }

    public ShowInfoTask(String stationId, RadioService service, int variant) {
        this.variant = variant;
        this.stationId = stationId;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                RadioService service = this.service;
                Intrinsics.checkNotNullParameter(service, "this$0");
                String stationId = this.stationId;
                // A null station id fails here rather than inside playStation.
                Intrinsics.checkNotNull(stationId);
                service.playStation(stationId);
                return;
            }
            case 1: {
                // Resume the last played media id, either a podcast episode or a station.
                RadioService service = this.service;
                Intrinsics.checkNotNullParameter(service, "this$0");
                // The stored playlist id may be null and is passed on as is to the episode
                // resolver.
                String playlistId = service.getSharedPreferences("playback_prefs", 0).getString("last_playlist_id", null);
                String mediaId = this.stationId;
                if (mediaId != null) {
                    // The prefix decides the kind: podcast_episode_42 resumes episode 42 through
                    // EpisodePlaybackResolver, station_x plays station x, and anything else is
                    // only logged; a null id does nothing.
                    if (StringsKt.startsWith(mediaId, "podcast_episode_", false)) {
                        String episodeId = StringsKt.removePrefix(mediaId, "podcast_episode_");
                        EpisodePlaybackResolver task = new EpisodePlaybackResolver(service, episodeId, playlistId, null);
                        N4.x_2.q(service.serviceScope, null, task, 3);
                    } else if (StringsKt.startsWith(mediaId, "station_", false)) {
                        service.playStation(StringsKt.removePrefix(mediaId, "station_"));
                    } else {
                        Log.w("RadioService", "Unknown last media id: ".concat(mediaId));
                    }
                }
                return;
            }
            case 2: {
                RadioService service = this.service;
                Intrinsics.checkNotNullParameter(service, "this$0");
                String stationId = this.stationId;
                Intrinsics.checkNotNullParameter(stationId, "$stationId");
                Log.d("RadioService", "Updating UI with show title: " + service.showTitle + " (initial immediate)");
                service.refreshStationDisplay(stationId);
                // The cached artwork is cleared before the metadata update and notification, so
                // neither reuses the image held from the previous show.
                service.cachedArtwork = null;
                service.updateMediaMetadata(null, null);
                service.updateNotification();
                return;
            }
            case 3: {
                // Apply the show info that was held back, if the station is still the same.
                String stationId = this.stationId;
                RadioService service = this.service;
                Intrinsics.checkNotNullParameter(stationId, "$stationId");
                Intrinsics.checkNotNullParameter(service, "this$0");
                CurrentShow pending;
                // Applies only if the requested station is still current and something is pending;
                // otherwise the held info is discarded.
                if (stationId.equals(service.currentStationId) && (pending = service.pendingShowInfo) != null) {
                    service.currentShow = pending;
                    service.currentShowName = pending.title;
                    String displayTitle = pending.getDisplayTitle();
                    // The placeholder title maps to an empty showTitle, and a null episode maps to
                    // an empty episodeTitle.
                    service.showTitle = Intrinsics.areEqual(displayTitle, "BBC Radio") ? "" : displayTitle;
                    CurrentShow current = service.currentShow;
                    String episode = current.episode;
                    service.episodeTitle = episode != null ? episode : "";
                    PlaybackState.setShowInfo(current);
                    Log.d("RadioService",
                            "Applying delayed show info after 15000ms for station: " + stationId);
                    // findStation's result, null included, goes straight to applyShowInfo.
                    service.applyShowInfo(StationCatalog.findStation(stationId), service.currentShow);
                    // The redraw is posted as variant 4 rather than done inline.
                    service.handler.post(new ShowInfoTask(service, stationId, 4));
                } else {
                    Log.d("RadioService",
                            "Station changed before applying delayed show info (requested: " + stationId + ", current: "
                            + service.currentStationId + "), ignoring");
                }
                // Both fields are cleared on either branch, so the next fetch starts a new
                // hold-back cycle.
                service.pendingShowInfo = null;
                service.pendingShowInfoRunnable = null;
                return;
            }
            case 4: {
                RadioService service = this.service;
                Intrinsics.checkNotNullParameter(service, "this$0");
                String stationId = this.stationId;
                Intrinsics.checkNotNullParameter(stationId, "$stationId");
                Log.d("RadioService", "Updating UI with show title: " + service.showTitle + " (delayed)");
                service.refreshStationDisplay(stationId);
                service.cachedArtwork = null;
                service.updateMediaMetadata(null, null);
                service.updateNotification();
                return;
            }
            default: {
                String stationId = this.stationId;
                RadioService service = this.service;
                Intrinsics.checkNotNullParameter(stationId, "$stationId");
                Intrinsics.checkNotNullParameter(service, "this$0");
                try {
                    Log.d("RadioService", "Fetching show info in background thread for station: ".concat(stationId));
                    // runBlocking holds the calling thread until StationLookupCoroutine completes,
                    // so this variant must not run on the main thread.
                    CurrentShow show = (CurrentShow) BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, new StationLookupCoroutine(stationId, null));
                    // The station may have changed while the fetch was blocking; a stale result is
                    // logged and dropped without touching service state.
                    if (!stationId.equals(service.currentStationId)) {
                        Log.d("RadioService",
                                "Station changed during fetch (requested: " + stationId + ", current: "
                                + service.currentStationId + "), ignoring result");
                    } else {
                        // The Cache-Control max-age is only logged here; it does not change any
                        // timing in this method.
                        Log.d("RadioService", "ShowInfoFetcher returned: " + show.title);
                        Log.d("RadioService", "RMS Cache-Control max-age: " + ScheduleParser.cacheMaxAgeMs + "ms");
                        // Non-empty artist and track are joined with "|": artist A and track B
                        // give "A|B", only track B gives "B", and neither gives an empty string,
                        // which is turned into null below.
                        Iterable songParts = CollectionsKt.listOf(new String[]{show.artist, show.track});
                        ArrayList list = new ArrayList<>();
                        for (Object part : songParts) {
                            String text = (String) part;
                            if (text != null && text.length() != 0) {
                                list.add(part);
                            }
                        }
                        // A limit of -1 disables truncation, so the "..." marker is never added.
                        String songData = CollectionsKt.joinToString(list, "|", "", "", -1, "...", null);
                        if (songData.length() == 0) {
                            songData = null;
                        }
                        if (songData != null) {
                            // Only a different song string is stored and logged; a repeat of the
                            // current one leaves state alone.
                            if (!songData.equals(service.currentSongData)) {
                                service.currentSongData = songData;
                                Log.d("RadioService", "New song detected: " + songData);
                            }
                        } else if (service.currentSongData != null) {
                            Log.d("RadioService", "RMS stopped returning song data. Reverting to show name.");
                            show = CurrentShow.copy$default(show, null, null, null, null, null, null, null, 4083);
                            service.currentSongData = null;
                            service.currentSongArtwork = null;
                        }
                        // Taken from the fetched show, before the podcast merge below, and used
                        // for showTitle in both branches.
                        String displayTitle = show.getDisplayTitle();
                        if (StringsKt.startsWith(stationId, "podcast_", false)) {
                            // Podcasts only refresh the UI when some metadata actually changed.
                            boolean genericTitle = Intrinsics.areEqual(show.title, "BBC Radio");
                            boolean titleChanged;
                            if (!genericTitle && !Intrinsics.areEqual(show.title, service.currentShow.title)) {
                                titleChanged = true;
                            } else {
                                titleChanged = false;
                            }
                            String episode = show.episode;
                            boolean episodeChanged;
                            // Episode and image changes count only when the new value is non-empty
                            // and differs, so a missing value never triggers a refresh.
                            if (episode != null && episode.length() != 0 && !Intrinsics.areEqual(show.episode, service.currentShow.episode)) {
                                episodeChanged = true;
                            } else {
                                episodeChanged = false;
                            }
                            String imageUrl = show.imageUrl;
                            boolean imageChanged;
                            if (imageUrl != null && imageUrl.length() != 0 && !Intrinsics.areEqual(show.imageUrl, service.currentShow.imageUrl)) {
                                imageChanged = true;
                            } else {
                                imageChanged = false;
                            }
                            boolean songDataChanged = false;
                            String songArtist = show.artist;
                            // A non-empty artist that differs flags a song change at once;
                            // otherwise the track is checked the same way. For example, the same
                            // artist with track X against a current Y is a change.
                            if (songArtist == null || songArtist.length() == 0 || Intrinsics.areEqual(show.artist, service.currentShow.artist)) {
                                String songTrack = show.track;
                                if (songTrack != null && songTrack.length() != 0 && !Intrinsics.areEqual(show.track, service.currentShow.track)) {
                                    songDataChanged = true;
                                }
                            } else {
                                songDataChanged = true;
                            }
                            String currentTitle;
                            String title;
                            // Keeps the current title when the fetch only returned the placeholder
                            // and the current title is a real one.
                            if (genericTitle && (currentTitle = service.currentShow.title) != null && currentTitle.length() != 0
                                    && !Intrinsics.areEqual(service.currentShow.title, "BBC Radio")) {
                                title = service.currentShow.title;
                            } else {
                                title = show.title;
                            }
                            String newImageUrl = show.imageUrl;
                            // Only null falls back to the current image or episode; an empty
                            // string replaces it.
                            String mergedImageUrl = newImageUrl == null ? service.currentShow.imageUrl : newImageUrl;
                            String newEpisode = show.episode;
                            CurrentShow updated = CurrentShow.copy$default(show, title,
                                    newEpisode == null ? service.currentShow.episode : newEpisode, mergedImageUrl,
                                    null, null, null, null, 4060);
                            // setShowInfo runs even when nothing changed; only the service fields
                            // and the posted UI refresh depend on the change flags.
                            if (stationId.equals(service.currentStationId)) {
                                PlaybackState.setShowInfo(updated);
                                if (!titleChanged && !episodeChanged && !imageChanged && !songDataChanged) {
                                    Log.d("RadioService",
                                            "No podcast metadata change detected; skipping UI refresh");
                                } else {
                                    service.currentShow = updated;
                                    service.currentShowName = updated.title;
                                    // When the fetched title was the placeholder and the current
                                    // title was kept, showTitle still comes from the fetched
                                    // display title, not from updated.
                                    service.showTitle = Intrinsics.areEqual(displayTitle, "BBC Radio") ? "" : displayTitle;
                                    String updatedEpisode = updated.episode;
                                    service.episodeTitle = updatedEpisode != null ? updatedEpisode : "";
                                    Log.d("RadioService",
                                            "Podcast metadata changed (titleChanged=" + titleChanged + ", episodeChanged="
                                            + episodeChanged + ", imageChanged=" + imageChanged + ", songDataChanged="
                                            + songDataChanged + ") \u2014 updating UI");
                                    // The UI refresh is posted to the handler as SmallTaskRunnable
                                    // variant 7 with the merged show.
                                    service.handler.post(new SmallTaskRunnable(service, stationId, updated, 7));
                                }
                            }
                        } else {
                            String currentTitle = service.currentShow.title;
                            // Something is already displayed when either the current show title or
                            // currentShowName is non-empty.
                            if (currentTitle != null && currentTitle.length() != 0 || service.currentShowName.length() != 0) {
                                // A show is already displayed: apply the new info after a delay.
                                service.pendingShowInfo = show;
                                // Cancelling the earlier pending runnable leaves at most one
                                // delayed apply queued, always carrying the newest show.
                                ShowInfoTask previous = service.pendingShowInfoRunnable;
                                if (previous != null) {
                                    service.handler.removeCallbacks(previous);
                                }
                                ShowInfoTask delayed = service.pendingShowInfoRunnable = new ShowInfoTask(stationId, service, 3);
                                // 15000 ms matches the delay named in variant 3's log line.
                                service.handler.postDelayed(delayed, 15000L);
                            } else if (stationId.equals(service.currentStationId)) {
                                service.currentShow = show;
                                service.currentShowName = show.title;
                                service.showTitle = Intrinsics.areEqual(displayTitle, "BBC Radio") ? "" : displayTitle;
                                String episode = show.episode;
                                service.episodeTitle = episode != null ? episode : "";
                                PlaybackState.setShowInfo(show);
                                Log.d("RadioService", "Applying initial show info immediately for station: " + stationId);
                                service.applyShowInfo(StationCatalog.findStation(stationId), service.currentShow);
                                service.handler.post(new ShowInfoTask(service, stationId, 2));
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any exception from the fetch or from applying it is logged and swallowed, so
                    // the runnable never throws; state changed before the failure stays as is.
                    Log.w("RadioService", "Error fetching show info: " + e.getMessage(), e);
                }
                return;
            }
        }
    }
}
