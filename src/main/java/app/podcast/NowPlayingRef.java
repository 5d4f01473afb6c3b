/*
 * Immutable holder for a single NowPlayingActivity reference.
 */
package app.podcast;

import com.ralbelix.bbcradioplayer.NowPlayingActivity;

public final class NowPlayingRef {
    public final NowPlayingActivity activity;

    public NowPlayingRef(NowPlayingActivity activity) {
        this.activity = activity;
    }
}
