package app.podcast

import android.content.Context
import androidx.work.ExistingPeriodicWorkPolicy
import androidx.work.PeriodicWorkRequest
import androidx.work.WorkManager
import com.ralbelix.bbcradioplayer.workers.BackgroundIndexWorker
import java.util.concurrent.TimeUnit

/** Periodic local indexing every "index_interval_days" days (BackgroundIndexWorker). */
fun scheduleIndexing(context: Context) {
    val prefs = context.getSharedPreferences("index_prefs", Context.MODE_PRIVATE)
    val days = prefs.getInt("index_interval_days", 0)
    if (days <= 0) return cancelIndexing(context)
    val policy = if (prefs.getInt("index_last_scheduled_days", 0) == days) ExistingPeriodicWorkPolicy.KEEP else ExistingPeriodicWorkPolicy.REPLACE
    val request = PeriodicWorkRequest.Builder(BackgroundIndexWorker::class.java, days.toLong(), TimeUnit.DAYS).build()
    WorkManager.getInstance(context).enqueueUniquePeriodicWork("podcast_indexing_scheduled", policy, request)
    prefs.edit().putInt("index_last_scheduled_days", days).apply()
}
