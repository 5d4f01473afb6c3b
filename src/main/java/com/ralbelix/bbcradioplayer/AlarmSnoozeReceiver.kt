/*
 * Handles the snooze broadcast by first stopping the alarm through stopAlarm, which the dismiss
 * receiver shares. It then rebuilds the alarm's PendingIntent and sets it ten minutes ahead.
 * stopAlarm cancels the notification and sends RadioService its stop action.
 */
package com.ralbelix.bbcradioplayer

import android.app.AlarmManager
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

/** Snooze on the alarm notification: stops the station and rings again in ten minutes. */
class AlarmSnoozeReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        stopAlarm(context)
        val am = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        // The same request code and action as scheduleAlarm, so the snooze replaces the pending alarm.
        val pi = PendingIntent.getBroadcast(
            context, 41390,
            Intent("com.example.bbcradioplayer.ACTION_ALARM").setPackage(context.packageName),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )
        // RTC_WAKEUP with setExactAndAllowWhileIdle fires at wall-clock time even while the device
        // idles; 10 × 60,000 ms is 600,000 ms, ten minutes.
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, System.currentTimeMillis() + 10 * 60_000L, pi)
    }
}

/** Removes the alarm notification and stops the station it started. */
fun stopAlarm(context: Context) {
    (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).cancel(9001)
    // Sent with startService, so RadioService receives the stop action as a start command.
    context.startService(Intent(context, RadioService::class.java).setAction("com.example.bbcradioplayer.ACTION_STOP"))
}
