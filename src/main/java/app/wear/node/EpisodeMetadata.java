/*
 * Holds a single int fixed at construction. Its static CREATOR, made with 5, serves every
 * instance.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable payload, built by TypedParcelCreator kind 5.
 */
public class EpisodeMetadata {
    public static final Parcelable.Creator<EpisodeMetadata> CREATOR = new TypedParcelCreator(5);
    public final int value;

    public EpisodeMetadata(int value) {
        this.value = value;
    }
}
