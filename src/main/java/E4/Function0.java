package E4;

/* Kotlin's Function0 under its readable name; the call is c, as in a_2. */
public interface Function0 extends a_2 {
}
