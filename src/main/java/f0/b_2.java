/*
 * Media notification style that, when the notification is built, copies its two public fields onto
 * the style and then lets the parent apply it.
 */
package f0;

import android.support.v4.media.session.MediaSessionCompat;

import androidx.core.app.NotificationBuilderWithBuilderAccessor;
import androidx.media.app.NotificationCompat;

/** Media notification style: q is the session token, p the actions shown in compact view. */
public final class b_2 extends NotificationCompat.MediaStyle {
    public MediaSessionCompat.Token q;
    public int[] p;

    @Override
    public void apply(NotificationBuilderWithBuilderAccessor builder) {
        // A null field leaves that setting as it was, and both setters run before super.apply so
        // their values reach the built notification.
        if (q != null) {
            setMediaSession(q);
        }
        if (p != null) {
            setShowActionsInCompactView(p);
        }
        super.apply(builder);
    }
}
