package app.podcast

/** An episode ordered by its publication date. */
interface EpisodeSortable : Comparable<EpisodeSortable> {
    val pubDateMs: Long

    override fun compareTo(other: EpisodeSortable): Int = pubDateMs.compareTo(other.pubDateMs)
}
