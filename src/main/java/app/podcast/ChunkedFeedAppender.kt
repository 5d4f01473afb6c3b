/*
 * Appends episodes to the results adapter in slices of chunkSize, pausing 16 ms between slices. It
 * resumes from appendIndex and stops on scope cancellation, and isAppending is cleared however the
 * loop ends.
 */
package app.podcast

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlin.math.min

suspend fun PodcastsFragment.appendChunks(items: List<Episode>, scope: CoroutineScope) {
        var appended = appendIndex
        try {
            while (appended < items.size && scope.isActive) {
                // With appended 40, chunkSize 20 and size 50, toIndex is 50 and the last slice
                // holds 10.
                val toIndex = min(appended + chunkSize, items.size)
                val slice = items.subList(appended, toIndex)
                resultsAdapter?.appendEpisodes(slice)
                appended += slice.size
                appendIndex = appended

                // yield to let UI breathe
                delay(16)
            }
        } finally {
            isAppending = false
        }
}
