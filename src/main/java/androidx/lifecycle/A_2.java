/*
 * LiveData holding an untyped value: g stores it with setValue, so it must be called on the main
 * thread, and d returns the latest value, or null before the first g.
 */
package androidx.lifecycle;

/** MutableLiveData: g() sets the value, d() reads it. */
public class A_2 extends MutableLiveData<Object> {
    public A_2(int unused) {
        super();
    }

    public final void g(Object value) {
        setValue(value);
    }

    public final Object d() {
        return getValue();
    }
}
