/*
 * Wraps a player in a nested Holder, reached as c.a; both references are fixed at construction.
 */
package D0;

/** Holds a player: c.a is the wrapped Media3 player. */
public final class D_2 {
    public final Holder c;

    public D_2(o0.A_2 player) {
        this.c = new Holder(player);
    }

    public static final class Holder {
        public final o0.A_2 a;

        Holder(o0.A_2 a) {
            this.a = a;
        }
    }
}
