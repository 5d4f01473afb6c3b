/*
 * Immutable int plus file descriptor, the same shape as FileHandle and StreamHandle; its static
 * CREATOR is a TypedParcelCreator given 29.
 */
package app.wear.node;

import android.os.ParcelFileDescriptor;
import android.os.Parcelable;

/**
 * A Wearable payload, built by TypedParcelCreator for any kind it does not list (29 here).
 */
public class PendingUpdate {
    public static final Parcelable.Creator<PendingUpdate> CREATOR = new TypedParcelCreator(29);
    public final int value;
    public final ParcelFileDescriptor descriptor;

    public PendingUpdate(int value, ParcelFileDescriptor descriptor) {
        this.value = value;
        this.descriptor = descriptor;
    }
}
