/*
 * Loads the next batch of a podcast's episodes for PodcastDetailFragment and updates its views.
 * The fetch runs on the IO dispatcher, then the fragment's pageNumber, endReached, loading flag
 * and episode adapter are updated back on the calling context. pageNumber serves as the start
 * offset for the following request.
 */
package app.podcast

import android.view.View
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.RecyclerView

import com.google.android.material.progressindicator.CircularProgressIndicator

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun PodcastListUpdateCoroutine(
    fragment: PodcastDetailFragment,
    podcast: Podcast,
    progressIndicator: CircularProgressIndicator,
    emptyView: TextView,
    recyclerView: RecyclerView
) {
    val loading = fragment
    val pod = podcast
    val progress = progressIndicator
    val emptyTV = emptyView
    val list = recyclerView

    val repo = loading.repository
    val page = loading.pageNumber
    val size = loading.pageSize
    val newEpisodes = withContext(Dispatchers.IO) {
        PagedEpisodesCoroutine(pod, page, size, repo, null).also { it.scope = this }.d(Unit) as List<Episode>
    }
    // A fragment detached during the fetch returns here with nothing touched.
    if (!loading.isAdded) return
    progress.visibility = View.GONE
    if (newEpisodes.isEmpty()) {
        // Only an empty first batch shows the empty view; an empty later batch just marks the end.
        if (loading.pageNumber == 0) {
            emptyTV.visibility = View.VISIBLE
            list.visibility = View.GONE
        }
        loading.endReached = true
        val adapterRef = loading.episodeAdapter
        if (adapterRef != null && !adapterRef.isDisplayed) {
            adapterRef.isDisplayed = true
            if (adapterRef.footerShown) adapterRef.notifyDataSetChanged()
        }
    } else {
        emptyTV.visibility = View.GONE
        list.visibility = View.VISIBLE
        if (loading.pageNumber == 0) {
            loading.episodeAdapter?.setEpisodes(newEpisodes)
            val host = loading.activity as? AppCompatActivity
            host?.supportActionBar?.title = pod.podcastTitle
        } else {
            val adapterRef = loading.episodeAdapter
            if (adapterRef != null) {
                // Later batches drop episodes whose id the adapter already shows, so overlapping
                // results are not listed twice.
                val filtered = ArrayList<Episode>()
                val displaySet = adapterRef.episodeIds
                newEpisodes.forEach {
                    if (!displaySet.contains(it.id)) filtered.add(it)
                }
                if (filtered.isNotEmpty()) {
                    adapterRef.episodes = adapterRef.episodes + filtered
                    filtered.forEach { displaySet.add(it.id) }
                    adapterRef.updateDisplayedItems()
                    adapterRef.notifyDataSetChanged()
                }
            }
        }
        // Advances by the count fetched, not the count kept: a start of 0 plus 20 episodes makes
        // the next start 20.
        loading.pageNumber += newEpisodes.size
    }
    loading.loading = false
    // updateList is queued on the RecyclerView's thread rather than called directly.
    recyclerView.post { loading.updateList() }
}
