/*
 * TrackCandidate plus three fixed fields: whether switching is allowed, the shared
 * BandwidthProvider and the required adaptive support level; the superclass constructor still
 * reads the format from the group.
 */
package app.player.selection;

import h0.P_2;

/**
 * A track candidate that may take part in adaptive switching, with the bandwidth it is judged by.
 */
public final class AdaptiveSelection extends TrackCandidate {
    public final boolean allowSwitch;
    public final BandwidthProvider bandwidth;
    public final int requiredAdaptiveSupport;

    public AdaptiveSelection(int rendererIndex, P_2 trackGroup, int trackIndex, SelectionConfig config, int support,
            boolean allowSwitch, BandwidthProvider bandwidth, int requiredAdaptiveSupport) {
        super(rendererIndex, trackGroup, trackIndex, config, support);
        this.allowSwitch = allowSwitch;
        this.bandwidth = bandwidth;
        this.requiredAdaptiveSupport = requiredAdaptiveSupport;
    }
}
