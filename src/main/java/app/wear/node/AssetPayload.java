/*
 * Holds a Uri, a Bundle and a byte array as given. The array isn't copied, so writing to it
 * changes this payload.
 */
package app.wear.node;

import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

/**
 * A Wearable payload, built by TypedParcelCreator kind 10.
 */
public class AssetPayload {
    public static final Parcelable.Creator<AssetPayload> CREATOR = new TypedParcelCreator(10);
    public final Uri uri;
    public final Bundle bundle;
    public final byte[] bytes;

    public AssetPayload(Uri uri, Bundle bundle, byte[] bytes) {
        this.uri = uri;
        this.bundle = bundle;
        this.bytes = bytes;
    }
}
