package s4;

/* Kotlin's EmptySet under its readable name; the value is o, as in t_2. */
public final class EmptySet extends t_2 {
    private EmptySet() {
    }
}
