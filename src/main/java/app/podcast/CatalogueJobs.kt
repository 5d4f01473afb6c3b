/*
 * Wires the saved-search list for MainActivity and wraps the search endpoint with a URL-encoded
 * query.
 */
package app.podcast

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.ralbelix.bbcradioplayer.MainActivity

/** Shows the saved searches in the main list (open, notification toggle, edit, delete), or the empty text when there are none. */
fun populateMainList(list: RecyclerView, emptyView: TextView, prefetchedSavedSearches: List<SavedSearch>) {
    // The list must belong to a MainActivity context; any other context throws ClassCastException
    // here.
    val activity = list.context as MainActivity
    list.adapter = SavedSearchAdapter(prefetchedSavedSearches, MainActivityAction(activity, 4), ActionCallback(0, activity),
        MainActivityAction(activity, 5), MainActivityAction(activity, 6))
    // Exactly one of the list and the empty text is visible at a time.
    list.visibility = if (prefetchedSavedSearches.isEmpty()) View.GONE else View.VISIBLE
    emptyView.visibility = if (prefetchedSavedSearches.isEmpty()) View.VISIBLE else View.GONE
}

/** The search API's answer (JSON text: the matching podcasts and episodes) to a query. */
fun runQuery(query: String): String = apiGet("/search?q=" + java.net.URLEncoder.encode(query, "UTF-8"))
