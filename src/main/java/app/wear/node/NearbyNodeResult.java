/*
 * Immutable name plus untyped node list; its CREATOR is a TypedParcelCreator given 0, and
 * NodeResponse holds one of these.
 */
package app.wear.node;

import android.os.Parcelable;
import java.util.ArrayList;

/**
 * A Wearable payload, built by TypedParcelCreator kind 0.
 */
public class NearbyNodeResult {
    public static final Parcelable.Creator<NearbyNodeResult> CREATOR = new TypedParcelCreator(0);
    public final String name;
    public final ArrayList nodes;

    public NearbyNodeResult(String name, ArrayList nodes) {
        this.name = name;
        this.nodes = nodes;
    }
}
