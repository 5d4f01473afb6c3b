package app.podcast

import android.content.Context
import org.json.JSONArray

/** The podcast search box's past queries ("search_history_prefs" / "queries_json"), newest first, at most 20. */
class SearchHistory(context: Context) {
    private val prefs = context.getSharedPreferences("search_history_prefs", Context.MODE_PRIVATE)

    fun load(): List<String> = runCatching {
        val arr = JSONArray(prefs.getString("queries_json", "[]"))
        (0 until arr.length()).map { arr.getString(it) }
    }.getOrDefault(emptyList())

    fun save(query: String) {
        val q = query.trim()
        if (q.isEmpty()) return
        val list = (listOf(q) + load().filter { !it.equals(q, ignoreCase = true) }).take(20)
        prefs.edit().putString("queries_json", JSONArray(list).toString()).apply()
    }
}
