/*
 * Loads podcasts off the main thread, indexes them on the activity by lowercased title, then
 * refreshes the schedule for the current selection.
 */
package app.podcast

import com.ralbelix.bbcradioplayer.ScheduleActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import java.util.Locale

internal suspend fun scheduleStationsLoader(owner: ScheduleActivity) {
    val podcastRepository = PodcastRepository(owner)
    val searchablePodcasts = withContext(Dispatchers.IO) {
        podcastsLoader(podcastRepository)
    }
    // Locale.ROOT keeps keys independent of device language; with duplicate titles, the last
    // podcast wins.
    owner.podcastsByName = searchablePodcasts.associateBy { it.title.lowercase(Locale.ROOT) }
    ScheduleActivity.refreshSchedule(owner, owner.currentSelection)
}
