package app.podcast

import android.util.Log
import android.view.View
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun ShowInfoFetchCoroutine(
    viewModel: CategorizedStationAdapter,
    request: StationLookupRequest,
    viewHolder: EpisodeViewHolder7
) {
    val holder = viewHolder
    val stationId = request.stationId
    val subtitleView = holder.subtitle
    try {
        val showInfo = withContext(Dispatchers.IO) {
            fetchShowInfo(stationId)
        }
        val subtitle = showInfo.subtitle
        // Only a non-empty subtitle is cached with its fetch time and shown. An empty one leaves
        // the view unchanged.
        if (subtitle.length > 0) {
            val cache = viewModel.cache
            val entry = Pair(subtitle, System.currentTimeMillis())
            cache.put(stationId, entry)
            subtitleView.text = subtitle
            subtitleView.visibility = View.VISIBLE
        }
    } catch (ex: Exception) {
        Log.w("CategorizedStationAdapter", "Failed to fetch show info for $stationId", ex)
    } finally {
        // Runs on success, empty result or failure, so the station can be looked up again.
        viewModel.loadingIds.remove(stationId)
    }
}
