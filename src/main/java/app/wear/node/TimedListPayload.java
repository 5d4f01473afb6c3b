/*
 * Immutable record of an int status, a long time and an untyped list, set once in the constructor.
 */
package app.wear.node;

import java.util.ArrayList;

/**
 * A Wearable payload, built by ParcelCreator kind 17.
 */
public class TimedListPayload {
    public final int status;
    public final long time;
    public final ArrayList list;

    public TimedListPayload(int status, long time, ArrayList list) {
        this.status = status;
        this.time = time;
        this.list = list;
    }
}
