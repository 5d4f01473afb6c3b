/*
 * Keeps running totals under one lock, so the estimate is the average over every transfer ever
 * reported.
 */
package app.player.selection;

/**
 * Estimates the available network bandwidth from the transfers it is told about.
 */
public final class BandwidthMeter {
    private long bytes;
    private long millis;

    public synchronized void onTransfer(long transferredBytes, long elapsedMs) {
        this.bytes += transferredBytes;
        this.millis += elapsedMs;
    }

    /** Bits per second, or 0 while nothing has been measured. */
    public synchronized long getBitrateEstimate() {
        // For example, 500,000 bytes over 2,000 ms give 500000*8000/2000 = 2,000,000 bits per
        // second.
        return this.millis == 0 ? 0 : this.bytes * 8000 / this.millis;
    }
}
