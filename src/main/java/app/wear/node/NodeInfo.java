/*
 * Three immutable strings set in constructor order, plus a static CREATOR built as a
 * TypedParcelCreator given 2, which produces instances.
 */
package app.wear.node;

import android.os.Parcelable;

/**
 * A Wearable payload, built by TypedParcelCreator kind 2.
 */
public class NodeInfo {
    public static final Parcelable.Creator<NodeInfo> CREATOR = new TypedParcelCreator(2);
    public final String first;
    public final String second;
    public final String third;

    public NodeInfo(String first, String second, String third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
