package app.podcast

import android.util.Log
import android.view.View
import com.ralbelix.bbcradioplayer.ScheduleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * Loads schedule data for a specific station and updates UI.
 */
internal suspend fun loadSchedule(activity: ScheduleActivity, stationId: String, tabPosition: Int) {
    try {
        // Fetches the schedule off the main thread.
        val date = activity.scheduleDate
        val fetcher = withContext(Dispatchers.IO) {
            ScheduleFetcher(stationId, date).fetch()
        }
        // The day was changed while this loaded: its schedule belongs to a day no longer shown.
        if (date != activity.scheduleDate) return
        // Cached even if another tab is now selected, so switching back reuses it.
        activity.scheduleCache[stationId] = fetcher

        // Only touch the UI if the user is still on this station's tab.
        if (activity.tabs.selectedTabPosition == tabPosition) {
            activity.showSchedule(stationId, fetcher)
        }
    } catch (e: Exception) {
        Log.w("ScheduleActivity", "Failed to load schedule for $stationId: ${e.message}")
        // On failure, clear loading and show the empty view, again only for the current tab.
        if (activity.tabs.selectedTabPosition == tabPosition) {
            activity.setLoading(false)
            activity.empty.visibility = View.VISIBLE
        }
    }
}
