/*
 * Immutable telemetry switches from the server: a version, two enable flags, a batch period and a
 * maximum call count. It only holds these values, and reading it from a parcel goes through the
 * shared ParcelCreator.
 */
package gmsinternal;

import android.os.Parcelable;
import app.parcelable.ParcelCreator;

/**
 * Server-side switches for telemetry: two enables, a batch period and a call limit.
 */
public final class ServerFlags {
    public final int version;
    public final boolean primaryEnabled;
    public final boolean secondaryEnabled;
    public final int batchPeriod;
    public final int maxCalls;
    public static final Parcelable.Creator<ServerFlags> CREATOR = new ParcelCreator(13);

    public ServerFlags(int version, boolean primaryEnabled, boolean secondaryEnabled, int batchPeriod, int maxCalls) {
        this.version = version;
        this.primaryEnabled = primaryEnabled;
        this.secondaryEnabled = secondaryEnabled;
        this.batchPeriod = batchPeriod;
        this.maxCalls = maxCalls;
    }
}
