/*
 * Is the suspend block run for the search box. It passes the captured fragment, status text, list,
 * history loader and adapter to SearchHistoryCoroutine, but not the scope.
 */
package app.podcast

import android.widget.ArrayAdapter
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.CoroutineScope
import kotlin.coroutines.Continuation

/** The search box's job for the typed text (SearchTextWatcher): SearchHistoryCoroutine. */
class SearchCoroutine(
    private val fragment: PodcastsFragment,
    private val statusText: TextView,
    private val recyclerView: RecyclerView,
    private val history: loader.PlaylistLoader,
    private val adapter: ArrayAdapter<*>,
    @Suppress("UNUSED_PARAMETER") completion: Continuation<*>?
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) = SearchHistoryCoroutine(fragment, statusText, recyclerView, history, adapter)
}
