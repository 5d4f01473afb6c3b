package E4;

/* Kotlin's Function2 under its readable name; callers reach it as invoke or as i. */
public interface Function2 extends kotlin.jvm.functions.Function2 {
    default Object i(Object first, Object second) {
        return invoke(first, second);
    }
}
