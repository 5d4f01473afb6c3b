/*
 * Static helpers that branch on the device's API level.
 */
package g;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

/** API-level helpers: the SDK level check and receivers for the app's own broadcasts. */
public final class v_2 {
    private v_2() {
    }

    public static boolean f() {
        return Build.VERSION.SDK_INT >= 26;
    }

    /** Registers a receiver for the app's own broadcasts. */
    public static Intent h(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        // From API 33 the receiver is registered as not exported, so only broadcasts from this app
        // reach it; older levels lack that flag and use the plain overload.
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        return context.registerReceiver(receiver, filter);
    }
}
