/*
 * Holds one Media3 format, set once at construction.
 */
package o0;

import androidx.media3.common.Format;

/** A Media3 format a renderer started on. */
public final class l_2 {
    public final Format a;

    public l_2(Format format) {
        this.a = format;
    }
}
