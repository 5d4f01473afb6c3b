/*
 * Mutable holder whose counts start at zero and whose format and load start null until set.
 */
package p0;

import androidx.media3.exoplayer.source.MediaLoadData;

/** Playback statistics being gathered: n the current format, x dropped and y rendered buffers, v the last media load. */
public final class j_2 {
    public o0.l_2 n;
    public long x;
    public long y;
    public MediaLoadData v;
}
