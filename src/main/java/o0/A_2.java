/*
 * Wraps one ExoPlayer and forwards each short-named call straight to it, also answering
 * PlaybackEngine's state query. Its Events inner object shares the same player, so an event passed
 * to z acts on the wrapped player.
 */
package o0;

import androidx.media3.common.MediaItem;
import androidx.media3.exoplayer.ExoPlayer;

/**
 * A Media3 ExoPlayer under short names: A prepare, B release, D setPlayWhenReady, h setMediaItem,
 * e isPlaying, u getPlayWhenReady, getPlaybackState. g0 is the skip-silence flag last set; z sends player events.
 */
public final class A_2 implements player.PlaybackEngine {
    public final ExoPlayer player;
    public boolean g0;
    public final Events z = new Events();

    public A_2(ExoPlayer player) {
        this.player = player;
        // g0 starts as the player's own skip-silence setting when the wrapper is built.
        this.g0 = player.getSkipSilenceEnabled();
    }

    public void A() {
        player.prepare();
    }

    public void B() {
        player.release();
    }

    public void D(boolean playWhenReady) {
        player.setPlayWhenReady(playWhenReady);
    }

    public void h(MediaItem mediaItem) {
        player.setMediaItem(mediaItem);
    }

    @Override
    public int getPlaybackState() {
        return player.getPlaybackState();
    }

    public boolean e() {
        return player.isPlaying();
    }

    public boolean u() {
        return player.getPlayWhenReady();
    }

    /** Hands events on to the player; 23 is a skip-silence change, which the player reports to its listeners. */
    public final class Events {
        public void e(int event, w_2 data) {
            // Every other event number is ignored; for 23 the new value is read from data.a.
            if (event == 23) {
                player.setSkipSilenceEnabled(data.a);
            }
        }
    }
}
