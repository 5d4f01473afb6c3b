/*
 * Holds an int and two booleans, all fixed at construction. One static CREATOR, made with 20, is
 * shared by every instance.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable payload, built by TypedParcelCreator kind 20.
 */
public class AppPreferences {
    public static final Parcelable.Creator<AppPreferences> CREATOR = new TypedParcelCreator(20);
    public final int value;
    public final boolean flag1;
    public final boolean flag2;

    public AppPreferences(int value, boolean flag1, boolean flag2) {
        this.value = value;
        this.flag1 = flag1;
        this.flag2 = flag2;
    }
}
