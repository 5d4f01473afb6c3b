/*
 * Immutable name string and int code, both fixed at construction time.
 */
package app.wear.node;

/**
 * A Wearable payload, built by ParcelCreator kind 10.
 */
public class NamedPayload {
    public final String name;
    public final int code;

    public NamedPayload(String name, int code) {
        this.name = name;
        this.code = code;
    }
}
