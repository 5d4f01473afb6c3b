/*
 * Shows the podcasts whose genre matches the query. It loads every podcast on the IO dispatcher
 * through RepositoryFetchJob, filters and sorts them, hands the result to the fragment's adapter,
 * and then switches between the list and the empty-state view.
 */
package app.podcast

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EpisodeListUpdateJob(
        private val fragment: GenreEpisodesFragment,
        private val recyclerView: RecyclerView,
        private val emptyView: TextView,
        private val query: String?,
        @Suppress("UNUSED_PARAMETER") continuation: Any? = null
) : ScopeTask<Unit>() {
        override suspend fun runTask() = execute()

        suspend fun execute() {
                val allPodcasts = withContext(Dispatchers.IO) {
                        RepositoryFetchJob(fragment).execute()
                }
                // A genre matches when its text equals the query ignoring case, so a null query
                // matches nothing and the empty view is shown.
                val filtered = allPodcasts
                        .filter { podcast -> podcast.getGenres().any { kw -> kw.toString().equals(query, ignoreCase = true) } }
                        .sortedWith(EpisodeComparator(8))
                fragment.adapter.updatePodcasts(filtered)
                // Exactly one of the list and the empty view is visible after each update.
                recyclerView.visibility = if (filtered.isNotEmpty()) View.VISIBLE else View.GONE
                emptyView.visibility = if (filtered.isEmpty()) View.VISIBLE else View.GONE
        }
}
