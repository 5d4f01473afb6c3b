/*
 * Forwards downstream format changes to a Media3 MediaSourceEventListener, unwrapping the period
 * id and load data from their holder types; a null period id is passed on as null.
 */
package y0;

import androidx.media3.exoplayer.source.MediaSourceEventListener;

/** Media3 media source listener: d reports a downstream format change. */
public final class D_2 {
    public final MediaSourceEventListener listener;

    public D_2(MediaSourceEventListener listener) {
        this.listener = listener;
    }

    public void d(int windowIndex, z_2 periodId, v_2 data) {
        listener.onDownstreamFormatChanged(windowIndex, periodId == null ? null : periodId.a, data.a);
    }
}
