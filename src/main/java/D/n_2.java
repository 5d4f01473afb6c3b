/*
 * Collects a notification's settings in public fields and in t, then b() pushes them all into the
 * NotificationCompat builder and builds. Nothing in the fields reaches the builder until b() runs.
 * e(Bitmap), f() and g(Style) are the exception: they call the builder at once.
 */
package D;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;

import androidx.core.app.NotificationCompat;

import java.util.ArrayList;

/**
 * NotificationCompat.Builder whose fields callers set directly: e title, f text, l sub text,
 * g content intent, i priority, p category, m/n progress max and value, b actions, and t the
 * notification whose icon, vibration and delete intent are read at build time.
 */
public class n_2 extends NotificationCompat.Builder {
    public final ArrayList b = new ArrayList();
    public CharSequence e;
    public CharSequence f;
    public PendingIntent g;
    public int i;
    public CharSequence l;
    public int m;
    public int n;
    public String p;
    public final Notification t = new Notification();

    public n_2(Context context, String channelId) {
        super(context, channelId);
        // t.when is stamped at construction and passed to setWhen in b(), so the shown time is
        // when this builder was made, unless a caller changes t.when.
        t.when = System.currentTimeMillis();
    }

    /**
     * Caps text at 5120 chars: a 6000-char text returns its first 5120 chars, while shorter text
     * and null come back unchanged. b() does not call it, so callers apply it to e, f and l
     * themselves.
     */
    public static CharSequence c(CharSequence text) {
        if (text != null && text.length() > 5120) {
            return text.subSequence(0, 5120);
        }
        return text;
    }

    public final void a(NotificationCompat.Action action) {
        b.add(action);
    }

    /**
     * ORs flags into t.flags; no method here clears a flag.
     */
    public final void d(int flags) {
        t.flags |= flags;
    }

    public final void e(Bitmap largeIcon) {
        setLargeIcon(largeIcon);
    }

    public final void f() {
        setSilent(true);
    }

    public final void g(NotificationCompat.Style style) {
        setStyle(style);
    }

    public final Notification b() {
        setContentTitle(e);
        setContentText(f);
        setSubText(l);
        setContentIntent(g);
        setPriority(i);
        setCategory(p);
        setProgress(m, n, false);
        setSmallIcon(t.icon);
        setWhen(t.when);
        setVibrate(t.vibrate);
        setDeleteIntent(t.deleteIntent);
        // Only the ongoing, only-alert-once and auto-cancel bits of t.flags are read. For example,
        // after d(FLAG_ONGOING_EVENT | FLAG_AUTO_CANCEL), ongoing and auto-cancel are set true and
        // only-alert-once false.
        setOngoing((t.flags & Notification.FLAG_ONGOING_EVENT) != 0);
        setOnlyAlertOnce((t.flags & Notification.FLAG_ONLY_ALERT_ONCE) != 0);
        setAutoCancel((t.flags & Notification.FLAG_AUTO_CANCEL) != 0);
        // Clearing the builder's actions first stops a second b() call from adding each action in
        // b twice.
        mActions.clear();
        for (Object action : b) {
            addAction((NotificationCompat.Action) action);
        }
        return build();
    }
}
