/*
 * Immutable record of an int status, an untyped list and a nested ValuePayload of two ints and a
 * string.
 */
package app.wear.node;

import java.util.ArrayList;

/**
 * A Wearable payload, built by ParcelCreator kind 21.
 */
public class ListPayload {
    public final int status;
    public final ArrayList list;
    public final ValuePayload valuePayload;

    public ListPayload(int status, ArrayList list, ValuePayload valuePayload) {
        this.status = status;
        this.list = list;
        this.valuePayload = valuePayload;
    }
}
