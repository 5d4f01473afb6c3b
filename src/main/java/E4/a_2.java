/*
 * Lets code implement only c(); invoke() forwards to it for Kotlin callers.
 */
package E4;

/* Kotlin's Function0 with its call under the short name c. */
public interface a_2 extends kotlin.jvm.functions.Function0 {
    Object c();

    @Override
    default Object invoke() {
        return c();
    }
}
