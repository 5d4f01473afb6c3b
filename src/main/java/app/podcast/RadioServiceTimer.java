/*
 * Runs on the service's handler in one of two modes chosen by kind. Kind 0 is a one-shot retry
 * check. Kind 1 is a loop that posts itself every second until the service has no player, is
 * stopped, or is not on a podcast item.
 */
package app.podcast;

import android.support.v4.media.session.PlaybackStateCompat;

import com.ralbelix.bbcradioplayer.RadioService;


/**
 * RadioService's timed runnables. Kind 0 retries a stream that never started (the next fallback
 * stream, through the error retry); kind 1 saves the playing episode's position every second and
 * reports it on the session, while an episode plays.
 */
public final class RadioServiceTimer implements Runnable {
    public final RadioService service;
    public final int kind;

    public RadioServiceTimer(RadioService service, int kind) {
        this.service = service;
        this.kind = kind;
    }

    @Override
    public void run() {
        RadioService service = this.service;
        if (kind == 0) {
            // Cleared before the checks, so a run that decides not to retry still leaves no retry
            // recorded.
            service.retryRunnable = null;
            o0.A_2 player = service.player;
            if (!service.stoppedByUser && player != null && player.getPlaybackState() != 3) {
                new RadioServiceTask(service, 3).run();
            }
            return;
        }
        o0.A_2 player = service.player;
        if (player == null || service.isStopped || !service.currentMediaId.startsWith("podcast_")) {
            return;
        }
        if (player.e()) {
            service.saveEpisodePosition();
            service.updatePlaybackState(PlaybackStateCompat.STATE_PLAYING);
            PlaybackState.isPlaying = true;
        }
        // Reposted even when player.e() is false, so the loop lasts as long as the checks above
        // pass.
        service.handler.postDelayed(this, 1000L);
    }
}
