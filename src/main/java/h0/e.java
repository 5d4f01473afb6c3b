/*
 * Wraps Media3 audio attributes in field a for the listener overloads that take it.
 */
package h0;

import androidx.media3.common.AudioAttributes;

/** Media3 audio attributes. */
public final class e {
    public final AudioAttributes a;

    public e(AudioAttributes attributes) {
        this.a = attributes;
    }
}
