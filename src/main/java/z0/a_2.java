/*
 * Wraps a Media3 MediaChunk in field a.
 */
package z0;

import androidx.media3.exoplayer.source.chunk.MediaChunk;

/** A Media3 media chunk being loaded. */
public final class a_2 {
    public final MediaChunk a;

    public a_2(MediaChunk chunk) {
        this.a = chunk;
    }
}
