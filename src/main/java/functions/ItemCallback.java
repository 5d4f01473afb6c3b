package functions;

/* Kotlin's Function1 for a tapped item, under a readable name. */
public interface ItemCallback extends kotlin.jvm.functions.Function1 {
}
