/*
 * Adds a as a default method that returns the job's isActive().
 */
package N4;

/* kotlinx.coroutines' Job under its short name, with isActive as a. */
public interface W_2 extends kotlinx.coroutines.Job {
    default boolean a() {
        return isActive();
    }
}
