/*
 * Builds a PendingIntent that starts a service: from API 26 as a foreground-service start, below
 * that as a plain service start. FLAG_UPDATE_CURRENT puts the new intent's extras into a matching
 * existing one, and FLAG_IMMUTABLE stops senders from changing it.
 */
package app.podcast;

import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

/** PendingIntents that start a service in the foreground where the platform asks for it. */
public final class PendingIntents {
    private PendingIntents() {
    }

    public static PendingIntent getForegroundService(Context context, int requestCode, Intent intent) {
        int flags = PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE;
        if (Build.VERSION.SDK_INT >= 26) {
            return PendingIntent.getForegroundService(context, requestCode, intent, flags);
        }
        return PendingIntent.getService(context, requestCode, intent, flags);
    }
}
