package app.podcast

import android.app.AlarmManager
import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.os.Build

/** The "podcast_updates" channel (new episodes and new podcasts). */
object NotificationChannels {
    const val ID = "podcast_updates"

    fun find(manager: NotificationManager): NotificationChannel? = manager.getNotificationChannel(ID)

    /** Whether notification channels exist on this API level (26+). */
    fun ensureBase(): Boolean = Build.VERSION.SDK_INT >= Build.VERSION_CODES.O

    fun create() = NotificationChannel(ID, "Podcast updates", NotificationManager.IMPORTANCE_DEFAULT)
}

/** The "saved_search_updates" channel (new matches of saved searches). */
object SavedSearchChannels {
    const val ID = "saved_search_updates"

    fun find(manager: NotificationManager): NotificationChannel? = manager.getNotificationChannel(ID)

    fun create() = NotificationChannel(ID, "Saved search updates", NotificationManager.IMPORTANCE_DEFAULT)
}

/** Exact wake-up alarms, also in idle mode. */
object AlarmScheduling {
    fun setExact(am: AlarmManager, triggerAtMs: Long, pi: PendingIntent) =
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMs, pi)
}
