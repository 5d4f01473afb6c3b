/*
 * Holds listing-level records: a Playlist carries only a count of its episodes, and a ShareOption
 * holds one link. The aliases create no new types, so an EpisodeEntry may be passed wherever
 * ResolvedEpisode, SavedEpisode or ListEntry appears, and ShowInfo is ScheduleEntry.
 */
package app.podcast

/** A playlist as listed: its entries counted, not held. */
data class Playlist(
    @JvmField val id: String,
    @JvmField val name: String,
    @JvmField val createdAtMs: Long,
    @JvmField val updatedAtMs: Long,
    @JvmField val episodeCount: Int,
    @JvmField val isDefault: Boolean
)

/** A music-service link offered for a song: name, icon and search URL. */
data class ShareOption(@JvmField val name: String, @JvmField val iconUrl: String, @JvmField val url: String)

// One saved/listed episode entry under the names its callers use.
typealias ResolvedEpisode = EpisodeEntry
typealias SavedEpisode = EpisodeEntry
typealias ListEntry = EpisodeEntry
typealias ShowInfo = ScheduleEntry
