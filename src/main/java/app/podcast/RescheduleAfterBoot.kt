/*
 * Restores scheduled work from saved preferences: background indexing, subscription refresh and
 * the alarm. Indexing and refresh are scheduled when their interval is positive and cancelled
 * otherwise. The alarm is only rescheduled when enabled.
 */
package app.podcast

import android.app.AlarmManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.util.Log
import androidx.work.WorkManager

fun RescheduleAfterBoot(context: Context) {
    val indexPrefs = context.getSharedPreferences("index_prefs", Context.MODE_PRIVATE)
    // The default of 0 leaves indexing off until an interval has been saved.
    val intervalDays = indexPrefs.getInt("index_interval_days", 0)
    if (intervalDays > 0) {
        scheduleIndexing(context)
    } else {
        WorkManager.getInstance(context).cancelUniqueWork("podcast_indexing_scheduled")
        Log.d("BackgroundIndexWorker", "Cancelled all indexing work")
    }

    val refreshPrefs = context.getSharedPreferences("subscription_refresh_prefs", Context.MODE_PRIVATE)
    // The default of 60 means refresh is scheduled even when no interval was ever saved.
    val refreshInterval = refreshPrefs.getInt("refresh_interval_minutes", 60)
    if (refreshInterval > 0) {
        scheduleSubscriptionRefresh(context)
    } else {
        val alarmManager = context.getSystemService(Context.ALARM_SERVICE) as AlarmManager
        val intent = Intent("com.example.bbcradioplayer.ACTION_REFRESH_SUBSCRIPTIONS").setPackage(context.packageName)
        // AlarmManager.cancel only removes an alarm whose PendingIntent matches this action,
        // package and request code.
        val pending = PendingIntent.getBroadcast(
            context,
            242,
            intent,
            PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT
        )
        try {
            alarmManager.cancel(pending)
        } catch (_: Exception) {
        }
    }

    val alarmPrefs = context.getSharedPreferences("alarm_prefs", Context.MODE_PRIVATE)
    val alarmEnabled = alarmPrefs.getBoolean("alarm_enabled", false)
    // A disabled alarm is left untouched here, and a scheduling error is logged rather than thrown
    // to the caller.
    if (alarmEnabled) {
        try {
            scheduleAlarm(context)
        } catch (e: Exception) {
            Log.e("BootReceiver", "Failed to reschedule alarm after boot", e)
        }
    }
}
