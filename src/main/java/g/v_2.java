package g;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.os.VibrationEffect;

/** API-level helpers: the alarm channel, a short vibration, receivers and foreground starts. */
public final class v_2 {
    private static final String ALARM_CHANNEL = "alarm_channel";

    private v_2() {
    }

    public static NotificationChannel c(NotificationManager manager) {
        return manager.getNotificationChannel(ALARM_CHANNEL);
    }

    public static boolean f() {
        return Build.VERSION.SDK_INT >= 26;
    }

    public static NotificationChannel d(CharSequence name) {
        return new NotificationChannel(ALARM_CHANNEL, name, NotificationManager.IMPORTANCE_HIGH);
    }

    public static void g(NotificationChannel channel) {
        channel.enableVibration(true);
    }

    public static void t(NotificationChannel channel) {
        channel.enableLights(true);
    }

    public static void w(NotificationChannel channel) {
        channel.setBypassDnd(true);
    }

    public static void z(NotificationChannel channel) {
        channel.setLockscreenVisibility(android.app.Notification.VISIBILITY_PUBLIC);
    }

    public static VibrationEffect e() {
        return VibrationEffect.createOneShot(20, VibrationEffect.DEFAULT_AMPLITUDE);
    }

    public static void i(Context context, Intent intent) {
        context.startForegroundService(intent);
    }

    /** Registers a receiver for the app's own broadcasts. */
    public static Intent h(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            return context.registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        }
        return context.registerReceiver(receiver, filter);
    }

    /** Registers a receiver for system broadcasts (API 33+). */
    public static Intent o(Context context, BroadcastReceiver receiver, IntentFilter filter) {
        return context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
    }
}
