/*
 * Wraps Media3 timed metadata in field a.
 */
package h0;

import androidx.media3.common.Metadata;

/** Media3 timed metadata. */
public final class C_2 {
    public final Metadata a;

    public C_2(Metadata metadata) {
        this.a = metadata;
    }
}
