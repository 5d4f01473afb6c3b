/*
 * Copies two counts from Media3 decoder counters at construction; later changes to those counters
 * do not show here.
 */
package o0;

import androidx.media3.exoplayer.DecoderCounters;

/** Media3 decoder counters: g dropped buffers, e rendered output buffers. */
public final class e {
    public final int g;
    public final int e;

    public e(DecoderCounters counters) {
        this.g = counters.droppedBufferCount;
        this.e = counters.renderedOutputBufferCount;
    }
}
