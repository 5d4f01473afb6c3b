/*
 * Implementors write a void a(first, second, third). invoke calls it and then returns
 * Unit.INSTANCE, the value Kotlin expects from a Unit-returning function.
 */
package E4;

/* Kotlin's Function3 returning Unit, with its call under the short name a. */
public interface q_2 extends kotlin.jvm.functions.Function3 {
    void a(Object first, Object second, Object third);

    @Override
    default Object invoke(Object first, Object second, Object third) {
        a(first, second, third);
        return kotlin.Unit.INSTANCE;
    }
}
