/*
 * Wraps a Media3 MediaPeriodId in field a; D_2.d passes it on, or passes null when the wrapper
 * itself is null.
 */
package y0;

import androidx.media3.exoplayer.source.MediaSource;

/** Media3 media period id. */
public final class z_2 {
    public final MediaSource.MediaPeriodId a;

    public z_2(MediaSource.MediaPeriodId id) {
        this.a = id;
    }
}
