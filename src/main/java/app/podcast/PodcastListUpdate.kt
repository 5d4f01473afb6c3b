/*
 * Hands a finished subscription load to the main activity in one step. The podcasts and
 * new-episode ids are stored on the activity first, and only then is the list's adapter redrawn.
 */
package app.podcast

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.ralbelix.bbcradioplayer.MainActivity

/**
 * On the UI thread: shows the ordered subscribed podcasts in the list, marks those with new
 * episodes and clears the loading state.
 */
internal class PodcastListUpdate(
    private val activity: MainActivity,
    private val list: RecyclerView,
    private val podcasts: List<Podcast>,
    private val newIds: Set<String>
) : Runnable {

    override fun run() {
        activity.setLoading(false)
        activity.subscribedPodcasts = podcasts
        activity.newEpisodeIds = newIds
        // When the list has no PodcastAdapter2, the activity fields are still updated but the rows
        // and the list's visibility stay as they were.
        val adapter = list.adapter as? PodcastAdapter2 ?: return
        adapter.updatePodcasts(podcasts)
        adapter.updateFavourites(newIds)
        list.visibility = View.VISIBLE
    }
}
