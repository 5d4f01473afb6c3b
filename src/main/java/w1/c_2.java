package w1;

/** A SQLite open helper. */
public interface c_2 {
}
