/*
 * Wraps a Media3 LoadEventInfo in field a.
 */
package y0;

import androidx.media3.exoplayer.source.LoadEventInfo;

/** A Media3 load event. */
public final class q_2 {
    public final LoadEventInfo a;

    public q_2(LoadEventInfo info) {
        this.a = info;
    }
}
