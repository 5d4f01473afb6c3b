/*
 * Nothing is cached: each call asks the session's controller afresh, so the result reflects the
 * state at call time.
 */
package session;

import android.support.v4.media.session.MediaSessionCompat;
import android.support.v4.media.session.PlaybackStateCompat;

/** Reads a media session's current playback state. */
public final class SessionImpl {
    private final MediaSessionCompat session;

    public SessionImpl(MediaSessionCompat session) {
        this.session = session;
    }

    public PlaybackStateCompat getPlaybackState() {
        return session.getController().getPlaybackState();
    }
}
