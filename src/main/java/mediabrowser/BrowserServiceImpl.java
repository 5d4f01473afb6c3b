/*
 * Wraps a platform MediaBrowserService and passes a session token straight on to it, so browsers
 * can connect to that session.
 */
package mediabrowser;

import android.media.session.MediaSession;
import android.service.media.MediaBrowserService;

/**
 * The platform media browser service a compat service hands its session token to.
 */
public final class BrowserServiceImpl {
    public final MediaBrowserService service;

    public BrowserServiceImpl(MediaBrowserService service) {
        this.service = service;
    }

    public void setSessionToken(MediaSession.Token token) {
        this.service.setSessionToken(token);
    }
}
