package functions;

/* Kotlin's Function1 under a readable name. */
public interface Callback extends kotlin.jvm.functions.Function1 {
}
