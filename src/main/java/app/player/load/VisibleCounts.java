/*
 * Immutable pair of counts fixed at construction, with no checks and no derived values.
 */
package app.player.load;

/**
 * How many tracks a selection has, and how many of them are currently excluded.
 */
public final class VisibleCounts {
    public final int total;
    public final int excluded;

    public VisibleCounts(int total, int excluded) {
        this.total = total;
        this.excluded = excluded;
    }
}
