/*
 * Immutable pair of an int and an AssetPayload, both fixed in the constructor.
 */
package app.wear.node;

/**
 * A Wearable payload, built by TypedParcelCreator kind 26.
 */
public class PayloadHolder {
    public final int value;
    public final AssetPayload assetPayload;

    public PayloadHolder(int value, AssetPayload assetPayload) {
        this.value = value;
        this.assetPayload = assetPayload;
    }
}
