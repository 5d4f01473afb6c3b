/*
 * Wraps a Media3 Player and copies its isPlaying callbacks into the playing field through a
 * listener added in the constructor. pause and release pass straight to the player, so playing
 * changes only when the player reports it.
 */
package app.podcast;

import androidx.media3.common.Player;

/** The detail screen's preview player: Media3's player, with whether it is playing now. */
public final class PlaybackController {
    public final Player player;
    public boolean playing;

    public PlaybackController(Player player) {
        this.player = player;
        player.addListener(new Player.Listener() {
            @Override
            public void onIsPlayingChanged(boolean isPlaying) {
                playing = isPlaying;
            }
        });
    }

    public final void pause() {
        player.pause();
    }

    public final void release() {
        player.release();
    }
}
