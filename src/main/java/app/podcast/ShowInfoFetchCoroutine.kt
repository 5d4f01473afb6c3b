/*
 * Fills a station row's subtitle with the name of the show on air. The schedule lookup runs on the
 * IO dispatcher, and a non-empty title is cached in the adapter with its fetch time and then
 * shown. The station id is always cleared from the adapter's loadingIds. The class wraps the
 * suspend function as a function of a scope and a continuation for callers that build it directly.
 */
package app.podcast

import android.util.Log
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShowInfoFetchCoroutine(
    viewModel: StationAdapter,
    request: MediaItem,
    viewHolder: EpisodeViewHolder7
) {
    val holder = viewHolder
    val stationId = request.id
    val subtitleView = holder.subtitle
    try {
        val showInfo = withContext(Dispatchers.IO) {
            fetchShowInfo(stationId)
        }
        val subtitle = showInfo.subtitle
        // An empty subtitle, including the filtered generic title, leaves both the view and the
        // cache untouched.
        if (subtitle.length > 0) {
            val cache = viewModel.subtitleCache
            val entry = Pair(subtitle, System.currentTimeMillis())
            cache.put(stationId, entry)
            subtitleView.text = subtitle
            subtitleView.visibility = View.VISIBLE
        }
    } catch (ex: Exception) {
        Log.w("CategorizedStationAdapter", "Failed to fetch show info for $stationId", ex)
    } finally {
        // Runs on success, failure or empty result, so the id can be requested again.
        viewModel.loadingIds.remove(stationId)
    }
}

// The coroutine StationAdapter launches for a row, as its Java callers construct it.
class ShowInfoFetchCoroutine(
    private val station: MediaItem,
    private val adapter: StationAdapter,
    private val holder: EpisodeViewHolder7,
    @Suppress("UNUSED_PARAMETER") completion: kotlin.coroutines.Continuation<*>?
) : (kotlinx.coroutines.CoroutineScope, kotlin.coroutines.Continuation<Unit>) -> Any? {
    @Suppress("UNCHECKED_CAST")
    override fun invoke(scope: kotlinx.coroutines.CoroutineScope, continuation: kotlin.coroutines.Continuation<Unit>): Any? {
        val body: suspend () -> Unit = { ShowInfoFetchCoroutine(adapter, station, holder) }
        return (body as (kotlin.coroutines.Continuation<Unit>) -> Any?)(continuation)
    }
}

/** The show on air now on a station; its title is the row subtitle ("" for the generic "BBC Radio"). */
class StationShowInfo(@JvmField val subtitle: String)

fun fetchShowInfo(stationId: String): StationShowInfo =
    StationShowInfo(ScheduleParser.fetchCurrentShow(stationId).title.takeIf { it != "BBC Radio" } ?: "")
