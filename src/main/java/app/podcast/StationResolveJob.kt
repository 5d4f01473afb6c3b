/*
 * Resolves a station row's current show title in the background and then refreshes just that row.
 * A title other than the generic fallback is cached together with the current time. The station id
 * is always removed from pendingLoads, and errors are swallowed. StationResolveJob wraps this
 * suspend call as a function object that takes a scope and a continuation.
 */
package app.podcast

import androidx.recyclerview.widget.RecyclerView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun StationListAdapter.resolveStation(
    item: MediaItem,
    holder: EpisodeViewHolder2
) {
        val media = item
        val stationId = media.id
        try {
            val show = withContext(Dispatchers.IO) {
                ScheduleParser.fetchCurrentShow(stationId)
            }
            val title = show.title

            // The generic fallback title is not cached
            if (title != "BBC Radio") {
                cache[stationId] = Pair(title, System.currentTimeMillis())

                // Update just this item
                val position = holder.adapterPosition // use holder's adapter position
                // The holder may have been recycled, or the list may have shrunk during the fetch.
                // For that reason the position bound and the station id are both checked before
                // the row is notified.
                if (position != RecyclerView.NO_POSITION && position < items.size) {
                    val currentItem = items[position]
                    if ((currentItem as MediaItem).id == stationId) {
                        notifyItemChanged(position)
                    }
                }
            }
        } catch (_: Exception) {
            // Silent failure
        } finally {
            pendingLoads.remove(stationId)
        }
}

// The coroutine StationListAdapter launches for a row, as its Java callers construct it.
class StationResolveJob(
    private val item: MediaItem,
    private val adapter: StationListAdapter,
    private val holder: EpisodeViewHolder2,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : (kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, continuation: kotlin.coroutines.Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { adapter.resolveStation(item, holder) }
        // The suspend lambda is called directly with the given continuation, and its result is
        // passed back unchanged.
        return (body as (kotlin.coroutines.Continuation<Unit>) -> Any?)(continuation)
    }
}
