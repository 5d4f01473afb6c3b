/*
 * Pairs an int with a file descriptor; both are final, set once in the constructor.
 */
package app.wear.node;

import android.os.ParcelFileDescriptor;

/**
 * A Wearable payload, built by TypedParcelCreator kind 17.
 */
public class FileHandle {
    public final int value;
    public final ParcelFileDescriptor descriptor;

    public FileHandle(int value, ParcelFileDescriptor descriptor) {
        this.value = value;
        this.descriptor = descriptor;
    }
}
