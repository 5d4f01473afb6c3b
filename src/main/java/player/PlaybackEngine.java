/*
 * Declares one method reporting a player's current playback state as an int.
 */
package player;

/** A player whose state can be read: 1 idle, 2 buffering, 3 ready, 4 ended. */
public interface PlaybackEngine {
    int getPlaybackState();
}
