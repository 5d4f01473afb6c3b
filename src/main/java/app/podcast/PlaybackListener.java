/*
 * Listens to player events for RadioService and keeps the service's timers, playback flags and
 * session state in line with the player. C() starts the poll and refresh runnables on the service
 * handler when playback starts and cancels them when it stops. b() maps each player state to a
 * session state and updates the shared PlaybackState flags; when a podcast episode ends, it saves
 * its position and either starts the next episode or stops. i() schedules a replay three seconds
 * after a playback error unless an autoplay is in progress, and x() stops playback when
 * play-when-ready turns off for reason 2. The scheduled, pending and transition flags are service
 * fields that these methods read and set.
 */
package app.podcast;

import android.content.Context;
import android.os.Handler;
import android.util.Log;

import com.ralbelix.bbcradioplayer.RadioService;

import java.util.List;
import kotlin.text.StringsKt;
import kotlin.jvm.internal.Intrinsics;

public final class PlaybackListener implements h0.I_2 {
    public final RadioService service;
    public final o0.A_2 player;

    public PlaybackListener(RadioService service, o0.A_2 player) {
        this.service = service;
        this.player = player;
    }

    @Override
    public void A(float f) {
    }

    @Override
    public void B(int i, androidx.media3.common.Player.PositionInfo previous, androidx.media3.common.Player.PositionInfo current) {
    }

    @Override
    public void C(boolean is_playing) {
        if (is_playing) {
            // The scheduled flags stop a second post when playback resumes while a runnable is
            // still queued; each runnable fires 10001 ms after playback starts.
            if (this.service.pollEnabled && !this.service.pollScheduled) {
                Handler handler = this.service.handler;
                D0.BackupRestoreTask task = this.service.pollRunnable;
                if (task != null) {
                    // The flag is set only after a successful post, so a null runnable leaves it
                    // false and a later start tries again.
                    handler.postDelayed(task, 10001L);
                    this.service.pollScheduled = true;
                }
            }
            if (this.service.refreshEnabled && !this.service.refreshScheduled) {
                Handler handler2 = this.service.handler;
                SmallTaskRunnable task2 = this.service.refreshRunnable;
                if (task2 != null) {
                    handler2.postDelayed(task2, 10001L);
                    this.service.refreshScheduled = true;
                    return;
                }
                return;
            }
            return;
        }
        // On pause or stop each queued runnable is removed and its flag cleared, so the next start
        // posts it afresh.
        if (this.service.pollScheduled) {
            Handler handler3 = this.service.handler;
            D0.BackupRestoreTask task3 = this.service.pollRunnable;
            if (task3 != null) {
                handler3.removeCallbacks(task3);
            }
            this.service.pollScheduled = false;
        }
        if (this.service.refreshScheduled) {
            Handler handler4 = this.service.handler;
            SmallTaskRunnable task4 = this.service.refreshRunnable;
            if (task4 != null) {
                handler4.removeCallbacks(task4);
            }
            this.service.refreshScheduled = false;
        }
    }

    @Override
    public void a(int i) {
    }

    @Override
    public void b(int state) {
        int mode;
        // State 4 is the ended state; only media ids starting with podcast_ count as episodes, so
        // a live station reaching its end skips this.
        if (state == 4 && StringsKt.startsWith(this.service.currentMediaId, "podcast_", false)) {
            this.service.podcastEnded = true;
            // Marks the episode played (and applies "Delete downloads once played") as it ends.
            this.service.saveEpisodePosition();
            Handler handler = this.service.handler;
            RadioServiceTimer positionTask = this.service.positionRunnable;
            if (positionTask != null) {
                handler.removeCallbacks(positionTask);
            }
        }
        // Reaching ready (3) during an autoplay transition means the next episode has loaded, so
        // the autoplay flags and podcastEnded are reset.
        if (state == 3 && this.service.autoplayTransition) {
            this.service.autoplayTransition = false;
            this.service.autoplayPending = false;
            this.service.podcastEnded = false;
        }
        // Map the player state to a session state: 0 none, 1 stopped, 2 paused, 3 playing, 6 buffering
        switch (state) {
            case 1:
                // Idle (1) reports buffering rather than stopped while u() is true, and ready (3)
                // becomes playing or paused depending on u() the same way, so one player state can
                // yield different session states.
                mode = !this.player.u() ? 1 : 6;
                break;
            case 2:
                mode = 6;
                break;
            case 3:
                if (this.player.u()) {
                    mode = 3;
                    break;
                } else {
                    mode = 2;
                    break;
                }
            case 4:
                mode = 1;
                break;
            default:
                mode = 0;
                break;
        }
        int newPlaybackState = mode;
        // Buffering sets only isBuffering and leaves isPlaying as it was; session state 0 touches
        // neither flag.
        switch (newPlaybackState) {
            case 1:
            case 2:
                PlaybackState.isPlaying = false;
                PlaybackState.isBuffering = false;
                break;
            case 3:
                PlaybackState.isPlaying = true;
                PlaybackState.isBuffering = false;
                break;
            case 6:
                PlaybackState.isBuffering = true;
                break;
        }
        // After the flags, so the screens it redraws (the mini-player) read the new state.
        this.service.updatePlaybackState(newPlaybackState);
        // A stopped session, which includes every ended state, cancels the poll and refresh
        // runnables just as C(false) does.
        if (newPlaybackState == 1) {
            if (this.service.pollScheduled) {
                Handler handler2 = this.service.handler;
                D0.BackupRestoreTask task = this.service.pollRunnable;
                if (task != null) {
                    handler2.removeCallbacks(task);
                }
                this.service.pollScheduled = false;
            }
            if (this.service.refreshScheduled) {
                Handler handler3 = this.service.handler;
                SmallTaskRunnable task2 = this.service.refreshRunnable;
                if (task2 != null) {
                    handler3.removeCallbacks(task2);
                }
                this.service.refreshScheduled = false;
            }
        }
        if (state == 4 && StringsKt.startsWith(this.service.currentMediaId, "podcast_", false)) {
            String completedEpisodeId = PlaybackState.currentEpisodeId;
            String completedShowId = this.service.currentPodcastId;
            String currentShowId = this.service.queueId;
            // Without a current episode id there is nothing to continue from, so autoplay is
            // skipped and the session stays stopped.
            if (completedEpisodeId == null || completedEpisodeId.length() == 0) {
                return;
            }
            Context context = this.service;
            Intrinsics.checkNotNullParameter(context, "context");
            // A missing preference reads as none; the null check guards against getString
            // returning null.
            String autoplayMode = context.getSharedPreferences("playback_prefs", 0).getString("autoplay_next_episode", "none");
            if (autoplayMode == null) {
                autoplayMode = "none";
            }
            if (this.service.playbackStopped) {
                Log.d("RadioService", "Autoplay skipped: playback already stopped");
                return;
            }
            // A non-empty queue id takes precedence over the preference: the queued follow-up
            // starts even when autoplay is set to none.
            if (currentShowId != null && currentShowId.length() != 0) {
                // autoplayPending is set before the coroutine starts, so an error raised while the
                // next episode loads gets no replay from i(); session state 6 shows buffering
                // meanwhile.
                this.service.autoplayPending = true;
                this.service.updatePlaybackState(6);
                N4.x_2.q(this.service.serviceScope, null, new AutoplayQueuedEpisode(this.service, currentShowId, completedEpisodeId, null), 3);
                return;
            }
            if (autoplayMode.equals("none")) {
                Log.d("RadioService", "Autoplay disabled by user preference");
                this.service.stopPlayback();
                return;
            }
            // Without a podcast id the next episode cannot be looked up, so nothing more happens
            // and the session remains stopped.
            if (completedShowId == null || completedShowId.length() == 0) {
                return;
            }
            this.service.autoplayPending = true;
            this.service.updatePlaybackState(6);
            N4.x_2.q(this.service.serviceScope, null, new AutoplayNextEpisode(this.service, autoplayMode, completedShowId, completedEpisodeId, null), 3);
        }
    }

    @Override
    public void c(int i) {
    }

    @Override
    public void g(androidx.media3.common.text.CueGroup value) {
    }

    @Override
    public void i(androidx.media3.common.PlaybackException error) {
        Intrinsics.checkNotNullParameter(error, "error");
        Log.e("RadioService", "Playback error: " + ((Object) error.getMessage()), error);
        // Errors while autoplay is pending or transitioning get no replay at all.
        if (this.service.autoplayPending || this.service.autoplayTransition) {
            Log.d("RadioService", "Player error during autoplay transition — skipping delayed replay");
            return;
        }
        Handler handler = this.service.handler;
        RadioServiceTask task = this.service.replayRunnable;
        if (task != null) {
            // Any replay already queued is removed first, so at most one is pending: two errors
            // one second apart give a single replay three seconds after the second.
            handler.removeCallbacks(task);
        }
        RadioServiceTask radioServiceTask = new RadioServiceTask(this.service, 3);
        this.service.replayRunnable = radioServiceTask;
        this.service.handler.postDelayed(radioServiceTask, 3000L);
    }

    @Override
    public void j(androidx.media3.common.PlaybackParameters value) {
    }

    @Override
    public void k(androidx.media3.common.Player.Commands value) {
    }

    @Override
    public void l(int i, int i2) {
    }

    @Override
    public void n(boolean z) {
    }

    @Override
    public void o(androidx.media3.common.MediaMetadata value) {
    }

    @Override
    public void p(androidx.media3.common.VideoSize value) {
    }

    @Override
    public void q(boolean z) {
    }

    @Override
    public void r(androidx.media3.common.AudioAttributes value) {
    }

    @Override
    public void s(List list) {
    }

    @Override
    public void t(androidx.media3.common.Metadata value) {
    }

    @Override
    public void v(int i, boolean z) {
    }

    @Override
    public void w(androidx.media3.common.Tracks value) {
    }

    @Override
    public void z(androidx.media3.common.PlaybackException value) {
    }

    @Override // h0.I_2
    public void x(int reason, boolean playWhenReady) {
        // Reason 2 is the Media3 audio-focus-loss reason; a stop happens only when play-when-ready
        // also becomes false, and a failing stop is logged instead of thrown to the player.
        if (!playWhenReady && reason == 2) {
            Log.d("RadioService", "Audio focus permanently lost (ExoPlayer) — stopping playback to yield to other app");
            try {
                this.service.stopPlayback();
            } catch (Exception e) {
                Log.e("RadioService", "Error stopping playback on audio focus loss: " + ((Object) e.getMessage()));
            }
        }
    }

    @Override
    public void y(androidx.media3.common.MediaItem value, int i) {
    }
}
