/*
 * Implementors supply i(first, second); the Kotlin invoke forwards both arguments to it unchanged.
 */
package E4;

/* Kotlin's Function2 with its call under the short name i. */
public interface p_2 extends kotlin.jvm.functions.Function2 {
    Object i(Object first, Object second);

    @Override
    default Object invoke(Object first, Object second) {
        return i(first, second);
    }
}
