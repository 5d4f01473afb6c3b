/*
 * Holds two bytes and a string, all fixed at construction. The class declares no CREATOR.
 */
package app.wear.node;

/**
 * A Wearable payload, built by ParcelCreator kind 18.
 */
public class DownloadReceiver {
    public final byte first;
    public final byte second;
    public final String text;

    public DownloadReceiver(byte first, byte second, String text) {
        this.first = first;
        this.second = second;
        this.text = text;
    }
}
