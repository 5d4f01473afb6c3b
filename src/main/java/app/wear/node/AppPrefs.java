/*
 * Holds an int, four booleans and a raw ArrayList of statuses, all fixed at construction. The list
 * is stored as passed, so later changes to it show through here, and its element type is
 * unchecked.
 */
package app.wear.node;

import android.os.Parcelable;
import java.util.ArrayList;

/**
 * A Wearable payload, built by TypedParcelCreator kind 8.
 */
public class AppPrefs {
    public static final Parcelable.Creator<AppPrefs> CREATOR = new TypedParcelCreator(8);
    public final int value;
    public final boolean flag1;
    public final boolean flag2;
    public final boolean flag3;
    public final boolean flag4;
    public final ArrayList statuses;

    public AppPrefs(int value, boolean flag1, boolean flag2, boolean flag3, boolean flag4, ArrayList statuses) {
        this.value = value;
        this.flag1 = flag1;
        this.flag2 = flag2;
        this.flag3 = flag3;
        this.flag4 = flag4;
        this.statuses = statuses;
    }
}
