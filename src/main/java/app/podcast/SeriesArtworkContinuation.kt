/*
 * Fetches the podcast list on the IO dispatcher and finds the series whose ID equals seriesName.
 * That series is used to set the activity's current series, the subscribe button's visibility and,
 * when needed, the artwork URL. If no series matches, the function returns early and leaves all
 * three as they were.
 */
package app.podcast

import android.view.View
import app.podcast.logFailure
import com.google.android.material.button.MaterialButton
import com.ralbelix.bbcradioplayer.NowPlayingActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun SeriesArtworkContinuation(activity: NowPlayingActivity, subscribeButton: MaterialButton?, seriesName: String) {
    val repository = PodcastRepository(activity)
    val podcasts = withContext(Dispatchers.IO) {
        PodcastFetchContinuation(repository)
    }
    val series = podcasts.firstOrNull { it.id == seriesName } ?: return
    val currentItem = PlaybackState.currentItem
    val localNowPlayingTitle = PlaybackState.nowPlaying.title
    // Playing this series means the current item is not a podcast episode and the now-playing
    // title equals the series title, ignoring case.
    val isPlayingThisSeries = currentItem?.let {
        !it.id.startsWith("podcast_") && localNowPlayingTitle.equals(series.title, ignoreCase = true)
    } ?: false

    // A null current item counts as not playing this series, so it clears currentSeries and hides
    // the button.
    if (isPlayingThisSeries) {
        activity.currentSeries = series
        subscribeButton?.visibility = View.VISIBLE
    } else {
        activity.currentSeries = null
        subscribeButton?.visibility = View.GONE
    }

    try {
        // The series image replaces the artwork URL only when that URL is missing or contains this
        // icon file name. The image URL itself must also be non-empty.
        if (activity.seriesArtworkUrl.isNullOrEmpty() || activity.seriesArtworkUrl!!.contains("icon-apple-podcast.png")) {
            val url = series.imageUrl
            if (!url.isNullOrEmpty()) {
                activity.seriesArtworkUrl = url
                activity.runOnUiThread {
                    activity.currentSeries?.let { }
                }
            }
        }
    } catch (e: Exception) {
        logFailure("Failed to apply series artwork: ", e.message, "NowPlayingActivity")
    }
}
