package Z0;

/** An item a Guava function passes through as is. */
public interface t_2 {
}
