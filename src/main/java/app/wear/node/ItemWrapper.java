/*
 * Immutable pair of an int status and an ItemPayload, whose own creator reads no fields.
 */
package app.wear.node;

/**
 * A Wearable payload, built by ParcelCreator kind 8.
 */
public class ItemWrapper {
    public final int status;
    public final ItemPayload itemPayload;

    public ItemWrapper(int status, ItemPayload itemPayload) {
        this.status = status;
        this.itemPayload = itemPayload;
    }
}
