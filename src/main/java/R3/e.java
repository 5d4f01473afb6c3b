/*
 * One method, B, takes a value of any type.
 */
package R3;

/** A callback that takes a value. */
public interface e {
    void B(Object value);
}
