/*
 * Runs one of several jobs on a RadioService, chosen by variant: 0 and 4 only call
 * updateNotification, and 1 restarts the current station on a freshly built player. Variant 2
 * refreshes show info and reposts the stored refresh runnable as a periodic loop, while 3
 * reconnects after a player error, stepping to the next fallback stream URL. Variant 5 and the
 * default show a nothing-to-play toast. Variants 1 and 3 share the service's streamCandidates list
 * and streamCandidateIndex, so an index moved by one is the position the other resumes from.
 */
package app.podcast;

import android.content.Context;
import android.os.Handler;
import android.util.Log;
import android.widget.Toast;

import com.ralbelix.bbcradioplayer.RadioService;

import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.ranges.RangesKt;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;
import com.ralbelix.bbcradioplayer.R;

public final class RadioServiceTask implements Runnable {
    public final int variant;
    public final RadioService service;

    public RadioServiceTask(RadioService service, int variant) {
        this.variant = variant;
        this.service = service;
    }

    @Override
    public final void run() {
        switch (this.variant) {
            case 0: {
                RadioService service = this.service;
                Intrinsics.checkNotNullParameter(service, "this$0");
                service.updateNotification();
                return;
            }
            case 1: {
                // Restart the current station's stream after Android Auto reconnects.
                RadioService service = this.service;
                Intrinsics.checkNotNullParameter(service, "this$0");
                String stationId = service.currentStationId;
                // An empty id means nothing is playing, so there is no stream to restart.
                if (stationId.length() == 0) {
                    Log.d("RadioService",
                            "refreshCurrentStream skipped (Android Auto reconnect): no active station");
                } else {
                    RadioStation station = StationCatalog.findStation(stationId);
                    if (station == null) {
                        Log.w("RadioService",
                                "refreshCurrentStream skipped (Android Auto reconnect): station not found for id="
                                .concat(stationId));
                    } else {
                        AudioQuality quality;
                        // auto_detect_quality defaults to true, so quality is detected unless
                        // false is stored in theme_prefs; mode 0 is Context.MODE_PRIVATE.
                        if (service.getSharedPreferences("theme_prefs", 0).getBoolean("auto_detect_quality", true)) {
                            quality = DownloadRecorder.detectQuality(service);
                        } else {
                            quality = DownloadRecorder.getSavedQuality(service);
                        }
                        // Candidates are requested again for the chosen quality, so a quality
                        // change since the last start yields a different list.
                        List candidates = station.getStreamUrls(quality);
                        if (candidates.isEmpty()) {
                            app.work.Logger.z("refreshCurrentStream skipped (Android Auto reconnect): no stream candidates for ",
                                    station.id, "RadioService");
                        } else {
                            service.streamCandidates = candidates;
                            // Keeps the current fallback position but clamps it into the new list:
                            // index 3 with 2 candidates becomes 1, and a negative index becomes 0.
                            // The list is non-empty here, so the upper bound is never below 0.
                            int index = service.streamCandidateIndex = RangesKt.coerceIn(service.streamCandidateIndex, 0, CollectionsKt.getLastIndex(candidates));
                            String url = (String) service.streamCandidates.get(index);
                            Log.d("RadioService",
                                    "Refreshing stream due to Android Auto reconnect. Station=" + station.name
                                    + ", candidate " + (service.streamCandidateIndex + 1) + "/" + service.streamCandidates.size()
                                    + ", quality=" + quality.value);
                            // Song data and artwork from the previous stream are cleared so they
                            // are not shown against the restarted one.
                            service.currentSongData = null;
                            service.currentSongArtwork = null;
                            // A pending retry is cancelled and forgotten so it cannot fire on top
                            // of the restart.
                            RadioServiceTimer retryRunnable = service.retryRunnable;
                            if (retryRunnable != null) {
                                service.handler.removeCallbacks(retryRunnable);
                                service.retryRunnable = null;
                            }
                            PlaybackState.setCurrentEpisode(null);
                            // The old player is passed to B() and dropped before initializePlayer
                            // runs; service.player is then read again, relying on initializePlayer
                            // to set it, and a null there skips starting playback.
                            o0.A_2 oldPlayer = service.player;
                            if (oldPlayer != null) {
                                oldPlayer.B();
                            }
                            service.player = null;
                            service.initializePlayer();
                            service.setPlaybackState(6);
                            o0.A_2 newPlayer = service.player;
                            if (newPlayer != null) {
                                newPlayer.D(true);
                                // The chosen candidate URL is handed to the new player as a media
                                // item.
                                newPlayer.h(androidx.media3.common.MediaItem.fromUri(url));
                                newPlayer.A();
                            }
                            // Show info is fetched and its refresh rescheduled for the restarted
                            // station before the notification is redrawn.
                            service.fetchShowInfo(stationId);
                            service.scheduleShowInfoRefresh();
                            service.updateNotification();
                        }
                    }
                }
                return;
            }
            case 2: {
                // Periodic show info refresh while a station is playing.
                RadioService service = this.service;
                Intrinsics.checkNotNullParameter(service, "this$0");
                // The loop continues only while a station id is set and playback is on; once
                // either check fails, nothing is reposted and the refresh chain stops.
                if (service.currentStationId.length() > 0 && PlaybackState.isPlaying) {
                    service.fetchShowInfo(service.currentStationId);
                    Handler handler = service.handler;
                    RadioServiceTask refreshTask = service.showInfoRefreshRunnable;
                    // showInfoRefreshRunnable must already be assigned, since this branch reposts
                    // that stored runnable rather than itself.
                    Intrinsics.checkNotNull(refreshTask);
                    handler.postDelayed(refreshTask, service.showInfoRefreshIntervalMs);
                }
                return;
            }
            case 3: {
                // Reconnect after a player error, trying the next fallback stream first.
                RadioService service = this.service;
                Intrinsics.checkNotNullParameter(service, "this$0");
                // No reconnect happens after a deliberate stop or when no station id is set.
                if (!service.stoppedByUser && !StringsKt.isBlank(service.currentStationId)) {
                    // Ids starting with podcast_ replay the current episode, and only when its id
                    // is non-empty.
                    if (StringsKt.startsWith(service.currentStationId, "podcast_", false)) {
                        String episodeId = PlaybackState.currentEpisodeId;
                        if (episodeId != null && episodeId.length() != 0) {
                            Log.d("RadioService", "Attempting to reconnect to podcast episode: ".concat(episodeId));
                            service.playPodcastEpisode(episodeId);
                        }
                    } else if (service.currentStationId.length() > 0) {
                        String stationId = service.currentStationId;
                        RadioStation station = StationCatalog.findStation(stationId);
                        // Falls back to a full playStation when the station is unknown or the
                        // index already sits on the last candidate. With 3 candidates, index 0 or
                        // 1 steps on and index 2 restarts; an empty list (last index -1) always
                        // restarts.
                        if (station == null || service.streamCandidateIndex >= CollectionsKt.getLastIndex(service.streamCandidates)) {
                            Log.d("RadioService", "Attempting to reconnect to station: ".concat(stationId));
                            service.playStation(stationId);
                        } else {
                            // Pre-increment moves to the next candidate before reading it: index 0
                            // becomes 1, and the log shows attempt 2/3 for three candidates.
                            int index = ++service.streamCandidateIndex;
                            String url = (String) service.streamCandidates.get(index);
                            int attempt = service.streamCandidateIndex + 1;
                            int size = service.streamCandidates.size();
                            Log.w("RadioService",
                                    "Retrying " + station.name + " via fallback stream (" + attempt + "/" + size + "): " + url
                                    + " (player_error)");
                            service.currentSongData = null;
                            service.currentSongArtwork = null;
                            o0.A_2 oldPlayer = service.player;
                            if (oldPlayer != null) {
                                oldPlayer.B();
                            }
                            service.player = null;
                            service.initializePlayer();
                            service.setPlaybackState(6);
                            o0.A_2 newPlayer = service.player;
                            if (newPlayer != null) {
                                newPlayer.D(true);
                                newPlayer.h(androidx.media3.common.MediaItem.fromUri(url));
                                newPlayer.A();
                            }
                            service.fetchShowInfo(stationId);
                            service.scheduleShowInfoRefresh();
                            service.updateNotification();
                        }
                    }
                }
                return;
            }
            case 4: {
                this.service.updateNotification();
                return;
            }
            case 5: {
                Context context = this.service;
                // Duration 0 is Toast.LENGTH_SHORT.
                Toast.makeText(context, context.getString(R.string.nothing_to_play), 0).show();
                return;
            }
            default: {
                Context context = this.service;
                Toast.makeText(context, context.getString(R.string.nothing_to_play), 0).show();
                return;
            }
        }
    }
}
