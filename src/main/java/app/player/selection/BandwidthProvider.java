/*
 * Reads the meter on every call, so the value changes as more transfers are recorded.
 */
package app.player.selection;

/**
 * The bandwidth adaptive selections share, read from a BandwidthMeter.
 */
public final class BandwidthProvider {
    public final BandwidthMeter meter;

    public BandwidthProvider(BandwidthMeter meter) {
        this.meter = meter;
    }

    public long getAllocatedBandwidth() {
        return this.meter.getBitrateEstimate();
    }
}
