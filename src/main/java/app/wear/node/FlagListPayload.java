/*
 * Immutable list-and-flag pair whose static CREATOR, a ParcelCreator given 22, turns parcels into
 * instances.
 */
package app.wear.node;

import android.os.Parcelable;
import java.util.ArrayList;

/**
 * A Wearable payload, built by ParcelCreator kind 22.
 */
public class FlagListPayload {
    public static final Parcelable.Creator<FlagListPayload> CREATOR = new ParcelCreator(22);
    /**
     * Untyped list; this class does not fix its element type.
     */
    public final ArrayList list;
    public final boolean flag;

    public FlagListPayload(ArrayList list, boolean flag) {
        this.list = list;
        this.flag = flag;
    }
}
