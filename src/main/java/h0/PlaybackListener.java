/*
 * Callback for a player's position jumps, given the reason and the old and new positions.
 */
package h0;

/** Receives position discontinuities of a Media3 player. */
public interface PlaybackListener {
    void onPositionDiscontinuity(int reason, PlaybackPosition oldPosition, PlaybackPosition newPosition);
}
