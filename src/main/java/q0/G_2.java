/*
 * Holds one Media3 audio track configuration, fixed when the object is built.
 */
package q0;

import androidx.media3.exoplayer.audio.AudioSink;

/** The configuration of an audio track. */
public final class G_2 {
    public final AudioSink.AudioTrackConfig a;

    public G_2(AudioSink.AudioTrackConfig config) {
        this.a = config;
    }
}
