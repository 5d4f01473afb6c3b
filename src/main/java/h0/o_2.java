/*
 * Wraps a Media3 format and copies two of its fields when constructed, while keeping the format
 * itself as well.
 */
package h0;

import androidx.media3.common.Format;

/** A Media3 track format; m is its sample MIME type, i its bitrate. */
public final class o_2 {
    public final Format format;
    public final String m;
    public final int i;

    public o_2(Format format) {
        this.format = format;
        this.m = format.sampleMimeType;
        this.i = format.bitrate;
    }
}
