/*
 * Immutable telemetry permission: server flags, granted and required flags, included and excluded
 * method id lists, and a call limit. The arrays are kept by reference, so callers sharing them see
 * any later changes.
 */
package gmsinternal;

import android.os.Parcelable;
import app.parcelable.ParcelCreator;

/**
 * Which methods may log telemetry, under which server flags.
 */
public final class PermissionRequest {
    public final ServerFlags serverFlags;
    public final boolean granted;
    public final boolean required;
    public final int[] includedMethods;
    public final int maxCallCount;
    public final int[] excludedMethods;
    public static final Parcelable.Creator<PermissionRequest> CREATOR = new ParcelCreator(15);

    public PermissionRequest(ServerFlags serverFlags, boolean granted, boolean required, int[] includedMethods, int maxCallCount, int[] excludedMethods) {
        this.serverFlags = serverFlags;
        this.granted = granted;
        this.required = required;
        this.includedMethods = includedMethods;
        this.maxCallCount = maxCallCount;
        this.excludedMethods = excludedMethods;
    }
}
