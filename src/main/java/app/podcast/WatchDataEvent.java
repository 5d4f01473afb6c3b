/*
 * Holds a state item's payload as an untyped Object, so the reader casts it.
 */
package app.podcast;

/**
 * One state item from the watch: its data map, as applyWatchState reads it.
 */
public final class WatchDataEvent {
    public final Object payload;

    public WatchDataEvent(Object payload) {
        this.payload = payload;
    }
}
