package D;

import android.app.PendingIntent;

import androidx.core.app.NotificationCompat;

/** A notification action: icon, title and the intent it fires. */
public class k_2 extends NotificationCompat.Action {
    public k_2(int icon, CharSequence title, PendingIntent intent) {
        super(icon, title, intent);
    }
}
