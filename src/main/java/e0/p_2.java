package e0;

import androidx.media.MediaBrowserServiceCompat;

/** Media browser service: a(parentId) tells connected browsers that parentId's children changed. */
public abstract class p_2 extends MediaBrowserServiceCompat {
    public void a(String parentId) {
        notifyChildrenChanged(parentId);
    }
}
