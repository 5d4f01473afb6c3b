/*
 * Refreshes saved-search match dates on the IO dispatcher. Once that finishes, it reads the saved
 * searches and hands them to populateMainList on the Main dispatcher.
 */
package app.podcast

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralbelix.bbcradioplayer.MainActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal suspend fun MainListLoadContinuation(
    activity: MainActivity,
    list: RecyclerView,
    emptyView: TextView
) {
    withContext(Dispatchers.IO) {
        LatestMatchDateRefresher(activity)
    }
    val prefiltered = getSavedSearches(activity)
    withContext(Dispatchers.Main) {
        populateMainList(
            list = list,
            emptyView = emptyView,
            prefetchedSavedSearches = prefiltered
        )
    }
}
