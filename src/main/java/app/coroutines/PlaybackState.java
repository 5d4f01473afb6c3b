/*
 * One-shot holder: state starts as a PlayingState, and resume swaps in the text by
 * compare-and-set, so only the first resume stores anything.
 */
package app.coroutines;

import java.util.concurrent.atomic.AtomicReferenceFieldUpdater;

/**
 * Waits for one text result: the state is a PlayingState until resume() stores the text.
 */
public final class PlaybackState {
    public static final AtomicReferenceFieldUpdater<PlaybackState, Object> stateUpdater =
            AtomicReferenceFieldUpdater.newUpdater(PlaybackState.class, Object.class, "state");
    public volatile Object state = new PlayingState();

    public void resume(String text) {
        Object current = this.state;
        if (current instanceof PlayingState) {
            // Comparing against the value just read means two racing calls cannot both store; the
            // loser's text is dropped.
            stateUpdater.compareAndSet(this, current, text);
        }
    }
}
