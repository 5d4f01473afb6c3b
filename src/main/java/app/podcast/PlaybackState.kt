/*
 * Holds the player's shared state as fields that Java reads and writes directly through @JvmField
 * and @JvmStatic, together with the three value holders it uses. Each field is @Volatile, so a
 * write on the service thread is seen at once by a screen reading on another thread. Separate
 * fields are still updated one at a time, so a reader can see a new currentItem with old metadata.
 * The setters only assign their field. PlayableItem is a data class, so two items are equal when
 * all five fields match. NowPlayingInfo is a plain class and compares by identity.
 */
package app.podcast

/** An item the player holds: a station (its id) or a podcast ("podcast_…"), with its title. */
open class MediaItem(@JvmField val id: String, @JvmField val title: String)

/** What the media session shows as now playing. */
data class PlayableItem(
    @JvmField val mediaId: String,
    @JvmField val title: String,
    @JvmField val subtitle: String? = null,
    @JvmField val artworkUrl: String? = null,
    @JvmField val mediaUri: String? = null
)

/** The now-playing screen's episode details. */
class NowPlayingInfo(
    @JvmField val title: String? = null,
    @JvmField val episodeTitle: String? = null,
    @JvmField val description: String? = null,
    @JvmField val imageUrl: String? = null,
    @JvmField val durationMs: Long? = null
)

/** The player's state, shared by the service and the screens (also read as EpisodeMetadata). */
object PlaybackState {
    @JvmField @Volatile var isPlaying = false
    @JvmField @Volatile var isBuffering = false
    @JvmField @Volatile var currentItem: MediaItem? = null
    @JvmField @Volatile var currentStation: RadioStation? = null
    @JvmField @Volatile var currentShow: CurrentShow? = null
    @JvmField @Volatile var currentEpisodeId: String? = null
    @JvmField @Volatile var currentPodcastId: String? = null
    @JvmField @Volatile var currentMediaUrl: String? = null
    @JvmField @Volatile var artworkUrl: String? = null
    @JvmField @Volatile var metadata = NowPlayingInfo()
    /**
     * Starts as an item whose id and title are empty strings, so it is never null before the first
     * setNowPlaying.
     */
    @JvmField @Volatile var nowPlaying = PlayableItem("", "")
    /** Told of each state and metadata change the service reports (MainActivity's mini-player, while it shows). */
    @JvmField @Volatile var listener: ((PlaybackState) -> Any?)? = null

    @JvmStatic
    fun setNowPlaying(item: PlayableItem) {
        nowPlaying = item
    }

    @JvmStatic
    fun setShowInfo(show: CurrentShow?) {
        currentShow = show
    }

    @JvmStatic
    fun setCurrentEpisode(episodeId: String?) {
        currentEpisodeId = episodeId
    }
}

/** The id of the episode that last played to its end. */
object EndedEpisodeTracker {
    /**
     * Stays null until something assigns it; nothing here clears it.
     */
    @JvmField @Volatile var lastEndedId: String? = null
}
