/*
 * Maps a requested seek time in microseconds to the time to seek to.
 */
package F0;

/** Media3's seek timestamp converter: c(timeUs) the target time a seek looks for. */
public interface f_2 {
    long c(long timeUs);
}
