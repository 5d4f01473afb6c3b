/*
 * Wraps Media3 media metadata in field X for the listeners that take the wrapper.
 */
package h0;

import androidx.media3.common.MediaMetadata;

/** Media3 media metadata: X the metadata. */
public final class A_2 {
    public final MediaMetadata X;

    public A_2(MediaMetadata metadata) {
        this.X = metadata;
    }
}
