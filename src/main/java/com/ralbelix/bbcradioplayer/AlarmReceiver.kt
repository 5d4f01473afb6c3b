/*
 * Handles the alarm broadcast by reading alarm_prefs and stopping without any effect unless the
 * alarm is enabled and a station id is stored. It then makes sure the high-importance alarm
 * channel exists and posts notification 9001, whose tap opens MainActivity and whose actions send
 * snooze or dismiss broadcasts. Next it asks RadioService to play the station with the stored ramp
 * and volume settings. Last, it reschedules the next alarm, so a failed reschedule never blocks
 * playback.
 */
package com.ralbelix.bbcradioplayer

import D.n_2
import android.app.Notification
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import app.podcast.scheduleNextAlarm
import app.podcast.StationCatalog
import g.v_2

/**
 * Starts playback of the configured alarm station and posts a notification
 * with snooze and dismiss actions.
 */
class AlarmReceiver : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent?) {
        val prefs = context.getSharedPreferences("alarm_prefs", Context.MODE_PRIVATE)
        if (!prefs.getBoolean("alarm_enabled", false)) return
        val stationId = prefs.getString("alarm_station_id", null) ?: return

        // Resolve station display name for notification
        val stationName = try {
            // A null lookup or any exception falls back to showing the raw station id.
            StationCatalog.getStationById(stationId)?.title ?: stationId
        } catch (e: Exception) {
            stationId
        }

        // Ensure the alarm notification channel exists
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only when missing, so its settings apply only on first
            // creation.
            if (nm.getNotificationChannel("alarm_channel") == null) {
                v_2.f()
                val channel = NotificationChannel("alarm_channel", context.getString(R.string.alarm_notification_channel), NotificationManager.IMPORTANCE_HIGH)
                channel.enableVibration(true)
                channel.enableLights(true)
                channel.setBypassDnd(true)
                channel.lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                nm.createNotificationChannel(channel)
            }
        }

        // Notification actions: Snooze and Dismiss
        val snoozeIntent = Intent(context, AlarmSnoozeReceiver::class.java)
        // Request codes 9002, 9003 and 9004 keep the three PendingIntents distinct. FLAG_IMMUTABLE
        // is required for PendingIntents on API 31 and up.
        val snoozePending = PendingIntent.getBroadcast(context, 9002, snoozeIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val dismissIntent = Intent(context, AlarmDismissReceiver::class.java)
        val dismissPending = PendingIntent.getBroadcast(context, 9003, dismissIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val viewIntent = Intent(Intent.ACTION_VIEW).apply {
            setClass(context, MainActivity::class.java)
        }
        val viewPending = PendingIntent.getActivity(context, 9004, viewIntent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)

        val builder = n_2(context, "alarm_channel")
        builder.t.icon = android.R.drawable.ic_media_play
        builder.e = n_2.c(context.getString(R.string.alarm_notification_title))
        builder.f = n_2.c(stationName)
        builder.g = viewPending
        // Using the dismiss intent as the delete intent means swiping the notification away also
        // acts as a dismiss.
        builder.t.deleteIntent = dismissPending
        builder.b.add(
            NotificationCompat.Action(
                android.R.drawable.ic_media_pause,
                context.getString(R.string.alarm_snooze),
                snoozePending
            )
        )
        builder.b.add(
            NotificationCompat.Action(
                android.R.drawable.ic_menu_close_clear_cancel,
                context.getString(R.string.alarm_dismiss),
                dismissPending
            )
        )
        builder.d(16)
        builder.i = 2
        builder.p = "alarm"

        val notif: Notification = builder.b()
        // The fixed id 9001 makes a later alarm replace this notification rather than stack a new
        // one.
        nm.notify(9001, notif)

        // Start playback of selected station
        val play = Intent(context, RadioService::class.java).apply {
            action = "com.ralbelix.bbcradioplayer.ACTION_PLAY_STATION"
            putExtra("com.ralbelix.bbcradioplayer.EXTRA_STATION_ID", stationId)
            // Include alarm parameters so RadioService can handle volume ramping
            putExtra("com.ralbelix.bbcradioplayer.EXTRA_ALARM_VOLUME_RAMP", prefs.getBoolean("alarm_enable_volume_ramp", true))
            putExtra("com.ralbelix.bbcradioplayer.EXTRA_ALARM_MANUAL_VOLUME", prefs.getInt("alarm_manual_volume", 5))
        }
        // On API 31 and up, starting a foreground service from the background can throw, so any
        // exception falls back to startService.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
            try {
                context.startForegroundService(play)
            } catch (e: Exception) {
                // Fallback
                context.startService(play)
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // API 26 to 30 starts the service in the foreground with no fallback.
            context.startForegroundService(play)
        } else {
            context.startService(play)
        }

        // Reschedule the next alarm
        try {
            // Errors are logged and swallowed, so a failed reschedule neither crashes the receiver
            // nor undoes the playback already started.
            scheduleNextAlarm(context)
        } catch (e: Exception) {
            Log.e("AlarmReceiver", "Failed to reschedule alarm", e)
        }
    }
}
