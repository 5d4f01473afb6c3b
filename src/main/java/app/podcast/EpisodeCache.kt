package app.podcast

import android.content.Context
import app.search.EpisodeDatabase
import app.search.EpisodeFts

/** Pages of episode search results from the local index, newest first. */
class EpisodeCache(context: Context) {
    private val db = EpisodeDatabase.getInstance(context)

    fun searchEpisodes(limit: Int, offset: Int, query: String): List<EpisodeFts> =
        db.search(limit + offset, query, true).drop(offset)
}
