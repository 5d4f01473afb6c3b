/*
 * Implementors supply b(value); invoke(value) forwards to it, so Kotlin callers can use this as a
 * function.
 */
package E4;

/* Kotlin's Function1 with its call under the short name b. */
public interface l_2 extends kotlin.jvm.functions.Function1 {
    Object b(Object value);

    @Override
    default Object invoke(Object value) {
        return b(value);
    }
}
