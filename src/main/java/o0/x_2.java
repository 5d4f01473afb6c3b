/*
 * Holds one h0.A_2 value, set once at construction.
 */
package o0;

/** A player's metadata update: a the media metadata. */
public final class x_2 {
    public final h0.A_2 a;

    public x_2(h0.A_2 metadata) {
        this.a = metadata;
    }
}
