package app.coroutines;

/**
 * The state of a PlaybackState that is still waiting for its result.
 */
public final class PlayingState {
}
