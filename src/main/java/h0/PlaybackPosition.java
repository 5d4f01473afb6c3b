/*
 * Wraps a Media3 PositionInfo so that position-discontinuity listeners receive this package's
 * type.
 */
package h0;

import androidx.media3.common.Player;

/** A Media3 player position, as handed to position-discontinuity listeners. */
public final class PlaybackPosition {
    public final Player.PositionInfo info;

    public PlaybackPosition(Player.PositionInfo info) {
        this.info = info;
    }
}
