/*
 * Final int set at construction, with b left null until assigned.
 */
package c2;

/** A holder: a is its kind, b the object held (a database, or an audio sink listener). */
public final class a_2 {
    public final int a;
    public Object b;

    public a_2(int kind) {
        this.a = kind;
    }
}
