/*
 * Lets callers write a single method a, and forwards each onChanged value to it unchanged.
 */
package androidx.lifecycle;

/** Observer whose callback goes to a(). */
public interface B_2 extends Observer<Object> {
    void a(Object value);

    @Override
    default void onChanged(Object value) {
        a(value);
    }
}
