/*
 * Same shape as an int and a boolean, fixed at construction. One static CREATOR, made with 15, is
 * shared by all instances.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable payload, built by TypedParcelCreator kind 15.
 */
public class DialogClickListener {
    public static final Parcelable.Creator<DialogClickListener> CREATOR = new TypedParcelCreator(15);
    public final int value;
    public final boolean flag;

    public DialogClickListener(int value, boolean flag) {
        this.value = value;
        this.flag = flag;
    }
}
