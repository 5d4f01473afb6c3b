/*
 * A single method maps a codec object to an int score.
 */
package v0;

/** Media3's codec score provider: d(codec) the codec's score. */
public interface y_2 {
    int d(Object codec);
}
