/*
 * One method reports whether the implementor is currently playing.
 */
package D;

/** A player that tells whether it is playing (e()). */
public interface o_2 {
    boolean e();
}
