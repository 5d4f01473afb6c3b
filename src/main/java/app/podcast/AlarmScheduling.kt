package app.podcast

import android.app.AlarmManager
import android.app.PendingIntent

/** Exact wake-up alarms, which fire even while the device dozes. */
object AlarmScheduling {
    @JvmStatic
    fun setExact(am: AlarmManager, triggerAtMillis: Long, operation: PendingIntent) =
        am.setExactAndAllowWhileIdle(AlarmManager.RTC_WAKEUP, triggerAtMillis, operation)
}
