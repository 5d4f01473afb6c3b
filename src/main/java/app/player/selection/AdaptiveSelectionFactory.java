/*
 * Builds one AdaptiveSelection per index below trackGroup.a for the renderer at i10. Each
 * selection gets the shared config and switch flag, that index's entry from iArr, and the
 * renderer's entry from trackIndices.
 */
package app.player.selection;

import S3.D_2;
import S3.G_2;
import S3.Z_2;

import h0.P_2;

public final class AdaptiveSelectionFactory implements SelectionFactory {
    public final BandwidthMeter source;
    public final SelectionConfig config;
    public final boolean allowSwitch;
    public final int[] trackIndices;

    public AdaptiveSelectionFactory(BandwidthMeter source, SelectionConfig config, boolean allowSwitch, int[] trackIndices) {
        this.source = source;
        this.config = config;
        this.allowSwitch = allowSwitch;
        this.trackIndices = trackIndices;
    }


    @Override // app.player.selection.SelectionFactory
    public final Z_2 createTrackSelections(int i10, P_2 trackGroup, int[] iArr) {

        BandwidthMeter source = this.source;
        // One BandwidthProvider is made per call and shared by every selection built in the loop,
        // so they all read the same source.
        BandwidthProvider provider = new BandwidthProvider(source);


        // Looked up by renderer index, so trackIndices needs an entry for every i10 passed in, or
        // this throws ArrayIndexOutOfBoundsException.
        int i11 = this.trackIndices[i10];
        D_2 builder = G_2.n();
        for (int i12 = 0; i12 < trackGroup.a; i12++) {
            SelectionConfig config = this.config;
            boolean allowSwitch = this.allowSwitch;

            builder.a(new AdaptiveSelection(i10, trackGroup, i12, config, iArr[i12], allowSwitch, provider, i11));
        }
        return builder.g();
    }
}
