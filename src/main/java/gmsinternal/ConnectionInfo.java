/*
 * Immutable record of one service connection: its key, status and result code, start and end
 * times, the module and entry point it came from, the service id and the latency. It only stores
 * the values it is given, and reading it from a parcel goes through the shared ParcelCreator.
 */
package gmsinternal;

import android.os.Parcelable;
import app.parcelable.ParcelCreator;

/**
 * One recorded service connection: its outcome, timing and where it came from.
 */
public final class ConnectionInfo {
    public final int key;
    public final int status;
    public final int resultCode;
    public final long startTime;
    public final long endTime;
    public final String module;
    public final String entryPoint;
    public final int serviceId;
    public final int latency;
    public static final Parcelable.Creator<ConnectionInfo> CREATOR = new ParcelCreator(10);

    public ConnectionInfo(int key, int status, int resultCode, long startTime, long endTime, String module, String entryPoint, int serviceId, int latency) {
        this.key = key;
        this.status = status;
        this.resultCode = resultCode;
        this.startTime = startTime;
        this.endTime = endTime;
        this.module = module;
        this.entryPoint = entryPoint;
        this.serviceId = serviceId;
        this.latency = latency;
    }
}
