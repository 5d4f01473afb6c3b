/*
 * Immutable record of one track that resolves its format from the group when constructed.
 */
package app.player.selection;

import h0.P_2;
import h0.o_2;

/**
 * One track of a group, as a selection candidate: its format and the renderer's support for it.
 */
public class TrackCandidate {
    public final int rendererIndex;
    public final P_2 trackGroup;
    public final int trackIndex;
    public final o_2 format;
    public final SelectionConfig config;
    public final int support;

    public TrackCandidate(int rendererIndex, P_2 trackGroup, int trackIndex, SelectionConfig config, int support) {
        this.rendererIndex = rendererIndex;
        this.trackGroup = trackGroup;
        this.trackIndex = trackIndex;
        // trackIndex must lie within the group's d array, or construction throws
        // ArrayIndexOutOfBoundsException.
        this.format = trackGroup.d[trackIndex];
        this.config = config;
        this.support = support;
    }

    /** Whether the renderer supports the format (low bits 4: FORMAT_HANDLED). */
    public boolean isSupported() {
        // Only the low three bits count, so a support of 0x24 still gives 0x24 & 7 = 4.
        return (this.support & 7) == 4;
    }
}
