/*
 * Holds one boolean, set once at construction and never changed.
 */
package o0;

/** Skip-silence change event: a is the new value. */
public final class w_2 {
    public final boolean a;

    public w_2(boolean a) {
        this.a = a;
    }
}
