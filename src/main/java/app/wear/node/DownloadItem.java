/*
 * Holds a single int fixed at construction. Its static CREATOR, made with 6, is shared by every
 * instance.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable payload, built by TypedParcelCreator kind 6.
 */
public class DownloadItem {
    public static final Parcelable.Creator<DownloadItem> CREATOR = new TypedParcelCreator(6);
    public final int value;

    public DownloadItem(int value) {
        this.value = value;
    }
}
