/*
 * Holds state only: the two service references are fixed at construction, while pendingRootExtras
 * starts empty and is an ArrayList any holder can add to or clear, with no synchronization here.
 */
package shared;

import android.os.Bundle;

import java.util.ArrayList;

/**
 * A media browser service's session side: the root extras that wait for a session token, the
 * platform service the token goes to, and the service holding the connected browsers.
 */
public final class MediaServiceState {
    public final ArrayList<Bundle> pendingRootExtras = new ArrayList<>();
    public final mediabrowser.BrowserServiceImpl browserService;
    public final mediabrowser.BrowserServiceState serviceImpl;

    public MediaServiceState(mediabrowser.BrowserServiceImpl browserService, mediabrowser.BrowserServiceState serviceImpl) {
        this.browserService = browserService;
        this.serviceImpl = serviceImpl;
    }
}
