/*
 * Wraps Media3 MediaLoadData in field a, the form that D_2.d unwraps.
 */
package y0;

import androidx.media3.exoplayer.source.MediaLoadData;

/** Media3 media load data. */
public final class v_2 {
    public final MediaLoadData a;

    public v_2(MediaLoadData data) {
        this.a = data;
    }
}
