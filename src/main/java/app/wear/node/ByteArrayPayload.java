/*
 * Holds a byte array with two ints. The array is kept by reference, and the class declares no
 * CREATOR.
 */
package app.wear.node;

/**
 * A Wearable payload, built by ParcelCreator kind 14.
 */
public class ByteArrayPayload {
    public final byte[] data;
    public final int first;
    public final int second;

    public ByteArrayPayload(byte[] data, int first, int second) {
        this.data = data;
        this.first = first;
        this.second = second;
    }
}
