/*
 * Wraps one O4.d_2 instance, passes each value given to a on to its b method, and takes equality
 * and hashCode from that instance alone.
 */
package app.podcast;

/* Forwards each observed value to the wrapped function. */
public final class ObserverAdapter implements androidx.lifecycle.B_2 {
    public final O4.d_2 function;

    public ObserverAdapter(O4.d_2 observer) {
        this.function = observer;
    }

    @Override
    public final void a(Object value) {
        this.function.b(value);
    }

    /**
     * Equal only to another ObserverAdapter wrapping an equal function; hashCode uses the same
     * function, so adapters built from equal functions count as one.
     */
    @Override
    public final boolean equals(Object other) {
        return (other instanceof androidx.lifecycle.B_2) &&
               (other instanceof ObserverAdapter) &&
               this.function.equals(((ObserverAdapter) other).function);
    }

    @Override
    public final int hashCode() {
        return this.function.hashCode();
    }
}
