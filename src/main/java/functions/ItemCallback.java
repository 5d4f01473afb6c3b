package functions;

/* Kotlin's Function1 for a tapped item, under a readable name, with its call under b. */
public interface ItemCallback extends E4.l_2 {
}
