/*
 * Immutable pair of two ints, both set at construction.
 */
package app.wear.node;

/**
 * A Wearable payload, built by TypedParcelCreator kind 11.
 */
public class VersionInfo {
    public final int first;
    public final int second;

    public VersionInfo(int first, int second) {
        this.first = first;
        this.second = second;
    }
}
