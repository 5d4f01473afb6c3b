/*
 * Writes podcasts into the episode database's full-text index as id, title and description, and
 * searches it, returning up to 500 matches unless told otherwise.
 */
package app.podcast

import android.content.Context
import app.search.EpisodeDatabase
import app.search.PodcastFts

/** The catalogue's podcast titles and descriptions in the full-text index. */
class SearchIndex(context: Context) {
    private val db = EpisodeDatabase.getInstance(context)

    fun indexPodcasts(podcasts: List<Podcast>) =
        db.indexPodcasts(podcasts.map { PodcastFts(it.id, it.title, it.podcastDescription) })

    fun search(query: String, limit: Int = 500): List<PodcastFts> = db.searchPodcasts(query, limit)
}
