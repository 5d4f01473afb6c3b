/*
 * Holds one Media3 cue group, set once at construction.
 */
package j0;

import androidx.media3.common.text.CueGroup;

/** A Media3 cue group. */
public final class c_2 {
    public final CueGroup a;

    public c_2(CueGroup cues) {
        this.a = cues;
    }
}
