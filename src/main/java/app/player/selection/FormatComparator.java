/*
 * Sorts formats with the larger i first: i values of 320 and 128 give 128-320 = -192, so 320 comes
 * first.
 */
package app.player.selection;

import h0.o_2;

import java.util.Comparator;

/**
 * Kind 0 orders formats by decreasing bitrate (field i).
 */
public final class FormatComparator implements Comparator<o_2> {
    public final int kind;

    public FormatComparator(int kind) {
        this.kind = kind;
    }

    @Override
    public int compare(o_2 a, o_2 b) {
        return b.i - a.i;
    }
}
