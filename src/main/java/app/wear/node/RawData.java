/*
 * Wraps a byte array stored as given, without copying; its static CREATOR is a TypedParcelCreator
 * given 12.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable payload, built by TypedParcelCreator kind 12.
 */
public class RawData {
    public static final Parcelable.Creator<RawData> CREATOR = new TypedParcelCreator(12);
    public final byte[] bytes;

    public RawData(byte[] bytes) {
        this.bytes = bytes;
    }
}
