/*
 * Snapshot of a Media3 track group that wraps each format in its own o_2 once, at construction.
 */
package h0;

import androidx.media3.common.TrackGroup;

/** A Media3 track group: a is its length, d its formats, a(format) a format's index or -1. */
public final class P_2 {
    public final TrackGroup group;
    public final int a;
    public final o_2[] d;

    public P_2(TrackGroup group) {
        this.group = group;
        this.a = group.length;
        this.d = new o_2[group.length];
        for (int i = 0; i < group.length; i++) {
            d[i] = new o_2(group.getFormat(i));
        }
    }

    /**
     * Matches by reference rather than equals, so only the o_2 instances held in d are found; a
     * fresh wrapper of the same format gives -1.
     */
    public int a(o_2 format) {
        for (int i = 0; i < d.length; i++) {
            if (d[i] == format) {
                return i;
            }
        }
        return -1;
    }
}
