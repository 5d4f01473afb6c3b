/*
 * Reads the analytics opt-in flag from the preferences of an Analytics built for the service. Only
 * when that flag is true does it run a station-play analytics send for info's id and name on the
 * IO dispatcher.
 */
package app.podcast

import android.content.SharedPreferences

import app.analytics.Analytics

import com.ralbelix.bbcradioplayer.RadioService

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Submits an analytics event if the user has enabled analytics.
 */
class AnalyticsSubmitter(private val service: RadioService, private val info: AnalyticsInfo) {
    
    suspend fun submit() {
        val analytics = Analytics(service, 12)
        // A missing key counts as disabled, so nothing is sent until the flag is stored as true.
        val enabled = (analytics.prefs as SharedPreferences).getBoolean("analytics_enabled", false)
        if (!enabled) return
        
        withContext(Dispatchers.IO) {
            val sender = StationPlayAnalyticsCoroutine(analytics, info.id, info.name, null)
            sender.invoke(this, null)
        }
    }
}
