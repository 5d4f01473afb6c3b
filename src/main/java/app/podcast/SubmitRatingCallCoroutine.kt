/*
 * Submits a podcast rating off the main thread. It returns false when analytics is disabled, the
 * id is blank or any step throws.
 */
package app.podcast

import app.analytics.Analytics
import android.content.SharedPreferences
import android.util.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PodcastRepository.submitRatingCallCoroutine(
    podcastId: String,
    rating: Float,
    comment: String
): Boolean =
    try {
        val ctx = appContext
        val analytics = Analytics(ctx, 12)
        // A missing preference counts as disabled.
        if (!(analytics.prefs as SharedPreferences).getBoolean("analytics_enabled", false)) {
            false
        } else if (podcastId.isBlank()) {
            false
        } else {
            // Ratings outside 1 to 5 are clamped, so 7 becomes 5 and 0.5 becomes 1.
            val clamped = rating.coerceIn(1f, 5f)
            withContext(Dispatchers.IO) {
                PodcastRatingSubmitter(podcastId, clamped, analytics, comment).submit()
            }
        }
    } catch (e: Exception) {
        Log.w("PodcastRepository", "Error submitting podcast rating", e)
        false
    }
