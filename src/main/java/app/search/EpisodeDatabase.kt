/*
 * Keeps a local SQLite full-text index in three tables. Episodes are written to two of them in one
 * transaction. Searches join them back by episodeId, and per-podcast date queries read only the
 * metadata table. One shared instance is built on the application context and reused by every
 * caller.
 */
package app.search

import android.content.ContentValues
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteOpenHelper
import app.podcast.Episode
import app.podcast.SortKeys
import app.podcast.getDownloadedEpisodes

/**
 * The local full-text index of episodes: episode_fts holds the searchable text, episode_meta the
 * publication data that EpisodeChunkLoader reads back by id.
 */
class EpisodeDatabase private constructor(private val context: Context) :
    SQLiteOpenHelper(context, "episode_index.db", null, 1) {

    override fun onCreate(db: SQLiteDatabase) {
        // Columns marked notindexed are stored but never matched, so MATCH searches only title and
        // description.
        db.execSQL("CREATE VIRTUAL TABLE episode_fts USING fts4(episodeId, podcastId, title, description, notindexed=episodeId, notindexed=podcastId)")
        // episodeId is the primary key, which lets CONFLICT_REPLACE overwrite an episode's
        // metadata row instead of adding a second one.
        db.execSQL("CREATE TABLE episode_meta (episodeId TEXT PRIMARY KEY, podcastId TEXT, pubEpoch INTEGER, pubDate TEXT, audioUrl TEXT, imageUrl TEXT, durationMins INTEGER)")
        db.execSQL("CREATE VIRTUAL TABLE podcast_fts USING fts4(podcastId, title, description, notindexed=podcastId)")
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {}

    /** Stores (or replaces) the episodes of a feed. */
    fun indexEpisodes(episodes: List<Episode>) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            for (ep in episodes) {
                // The FTS table has no unique key, so the old row is deleted first. Otherwise
                // re-indexing a feed would duplicate the episode in search results.
                db.delete("episode_fts", "episodeId = ?", arrayOf(ep.id))
                db.insert("episode_fts", null, ContentValues().apply {
                    put("episodeId", ep.id); put("podcastId", ep.podcastId)
                    put("title", ep.title); put("description", ep.description)
                })
                db.insertWithOnConflict("episode_meta", null, ContentValues().apply {
                    put("episodeId", ep.id); put("podcastId", ep.podcastId)
                    // An unreadable date is stored as pubEpoch 0.
                    put("pubEpoch", SortKeys.parsePubDate(ep.pubDate)); put("pubDate", ep.pubDate)
                    put("audioUrl", ep.audioUrl); put("imageUrl", ep.imageUrl); put("durationMins", ep.durationMins)
                }, SQLiteDatabase.CONFLICT_REPLACE)
            }
            // Without this call endTransaction rolls everything back. An exception skips it, so
            // either the whole batch is saved or none of it is.
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    /** Replaces the podcast rows that the catalogue search reads (podcast_fts). */
    fun indexPodcasts(podcasts: List<PodcastFts>) {
        val db = writableDatabase
        db.beginTransaction()
        try {
            // The table is cleared first, so podcasts missing from the new list disappear and an
            // empty list leaves the table empty.
            db.delete("podcast_fts", null, null)
            for (p in podcasts) db.insert("podcast_fts", null, ContentValues().apply {
                put("podcastId", p.podcastId); put("title", p.title); put("description", p.description)
            })
            db.setTransactionSuccessful()
        } finally {
            db.endTransaction()
        }
    }

    fun searchPodcasts(query: String, limit: Int): List<PodcastFts> {
        val match = toMatch(query)
        // A blank or exclusion-only query returns an empty list without touching the database.
        if (match.isBlank()) return emptyList()
        val out = ArrayList<PodcastFts>()
        readableDatabase.rawQuery("SELECT podcastId, title, description FROM podcast_fts WHERE podcast_fts MATCH ? LIMIT ?", arrayOf(match, limit.toString()))
            .use { c -> while (c.moveToNext()) out.add(PodcastFts(c.getString(0), c.getString(1) ?: "", c.getString(2) ?: "")) }
        return out
    }

    /** Full-text search with the operators of the search help: AND, OR, -term, NEAR/x, "phrase", prefix*. */
    fun search(limit: Int, query: String, newestFirst: Boolean): List<EpisodeFts> {
        val match = toMatch(query)
        if (match.isBlank()) return emptyList()
        // Episodes with no metadata row have a NULL pubEpoch. SQLite puts those first when
        // ascending and last when descending, and a pubEpoch of 0 sorts with the oldest.
        val order = if (newestFirst) "m.pubEpoch DESC" else "m.pubEpoch ASC"
        return rows(
            "SELECT f.episodeId, f.podcastId, f.title, f.description, m.pubDate FROM episode_fts f " +
                "LEFT JOIN episode_meta m ON m.episodeId = f.episodeId WHERE episode_fts MATCH ? ORDER BY $order LIMIT ?",
            arrayOf(match, limit.toString())
        )
    }

    /**
     * Matches the id exactly, not through MATCH. It returns the first row or null, and the pubDate
     * is empty when no metadata row exists.
     */
    fun findEpisode(id: String): EpisodeFts? = rows(
        "SELECT f.episodeId, f.podcastId, f.title, f.description, m.pubDate FROM episode_fts f " +
            "LEFT JOIN episode_meta m ON m.episodeId = f.episodeId WHERE f.episodeId = ?",
        arrayOf(id)
    ).firstOrNull()

    fun lookup(id: String): EpisodeFts? = findEpisode(id)

    /**
     * Counts metadata rows, which are one per episodeId because of the primary key.
     */
    fun getEpisodeCount(): Int = count("SELECT COUNT(*) FROM episode_meta", emptyArray())

    /**
     * Counts downloads through getDownloadedEpisodes, not from this index.
     */
    fun getDownloadCount(): Int = getDownloadedEpisodes(context).size

    fun getLatestPubDate(ids: List<String>): Long? {
        // An empty list returns null without a query.
        if (ids.isEmpty()) return null
        // One placeholder per id, e.g. three ids give IN (?,?,?). MAX over no matching rows is
        // NULL and comes back as null.
        readableDatabase.rawQuery(
            "SELECT MAX(pubEpoch) FROM episode_meta WHERE episodeId IN (${ids.joinToString(",") { "?" }})",
            ids.toTypedArray()
        ).use { c -> return if (c.moveToFirst() && !c.isNull(0)) c.getLong(0) else null }
    }

    /** Per podcast: (latest, earliest) publication epoch of its indexed episodes. */
    fun dateBoundsFor(podcastIds: List<String>): Map<String, Pair<Long, Long>> {
        val result = LinkedHashMap<String, Pair<Long, Long>>()
        if (podcastIds.isEmpty()) return result
        // pubEpoch > 0 leaves out undated episodes, and a podcast with none dated is absent from
        // the map. For example, epochs 100 and 300 give the pair (300, 100).
        readableDatabase.rawQuery(
            "SELECT podcastId, MAX(pubEpoch), MIN(pubEpoch) FROM episode_meta WHERE pubEpoch > 0 AND podcastId IN (" +
                podcastIds.joinToString(",") { "?" } + ") GROUP BY podcastId",
            podcastIds.toTypedArray()
        ).use { c -> while (c.moveToNext()) result[c.getString(0)] = Pair(c.getLong(1), c.getLong(2)) }
        return result
    }

    private fun count(sql: String, args: Array<String>): Int =
        readableDatabase.rawQuery(sql, args).use { c -> if (c.moveToFirst()) c.getInt(0) else 0 }

    private fun rows(sql: String, args: Array<String>): List<EpisodeFts> {
        val out = ArrayList<EpisodeFts>()
        readableDatabase.rawQuery(sql, args).use { c ->
            while (c.moveToNext()) {
                // Null text columns become empty strings, which includes pubDate when the metadata
                // row is missing.
                out.add(EpisodeFts(c.getString(0), c.getString(1), c.getString(2) ?: "", c.getString(3) ?: "", c.getString(4) ?: ""))
            }
        }
        return out
    }

    companion object {
        @Volatile
        private var instance: EpisodeDatabase? = null

        @JvmStatic
        fun getInstance(context: Context): EpisodeDatabase =
            instance ?: synchronized(this) { instance ?: EpisodeDatabase(context.applicationContext).also { instance = it } }

        /** The index a context reads; callers reach it as searchIndex.indexFor(context). */
        @JvmStatic
        val searchIndex: Companion get() = this

        fun indexFor(context: Context): EpisodeDatabase = getInstance(context)

        @JvmStatic
        fun search(db: EpisodeDatabase, query: String, limit: Int): List<EpisodeFts> = db.search(limit, query, true)

        @JvmStatic
        fun searchEpisodes(db: EpisodeDatabase, query: String, limit: Int): List<EpisodeFts> = db.search(limit, query, true)

        /** The index reads FTS's standard syntax, where "-term" excludes wherever it stands; a query that only excludes finds nothing. */
        private fun toMatch(query: String): String {
            // The query is returned trimmed and otherwise untouched. The stripped copy below is
            // used only to test whether anything non-excluding remains.
            val match = query.trim()
            // For example, "radio -news" keeps "radio" and passes whole. For "-news -\"late
            // show\"", removing the quoted exclusion leaves "-news", which has no token that
            // doesn't start with "-", so the result is "".
            return if (Regex("(^|\\s)[^-\\s]").containsMatchIn(match.replace(Regex("-\"[^\"]*\""), ""))) match else ""
        }
    }
}
