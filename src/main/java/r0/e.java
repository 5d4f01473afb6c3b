/*
 * Holds one int window index, fixed when the object is built.
 */
package r0;

/** Event dispatcher position: a is the window index events are reported for. */
public final class e {
    public final int a;

    public e(int windowIndex) {
        this.a = windowIndex;
    }
}
