/*
 * Holds a single Media3 Cue in a final field.
 */
package c1;

import androidx.media3.common.text.Cue;

/** A Media3 cue. */
public final class a_2 {
    public final Cue a;

    public a_2(Cue cue) {
        this.a = cue;
    }
}
