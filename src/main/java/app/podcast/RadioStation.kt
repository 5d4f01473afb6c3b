/*
 * Defines the station tabs, the stream qualities and the station model. A station's stream URL is
 * a template whose %s is filled with a quality's value. key, stationId, name and label are plain
 * copies of id and title.
 */
package app.podcast

/** Station tabs of the list. */
enum class StationCategory { NATIONAL, REGIONS, LOCAL }

/** Stream qualities; value (also key) is what the "audio_quality" setting stores. */
enum class AudioQuality(@JvmField val value: String) {
    HIGH_320("320kbps"), STANDARD_128("128kbps"), DATA_SAVER_96("96kbps"), DATA_SAVER_48("48kbps");

    @JvmField val key: String = value

    companion object {
        /**
         * Kept in declaration order, which is the fallback order. Asking for STANDARD_128 gives
         * 128, 320, 96 and 48 kbps, since distinct drops the repeat. An empty stream URL gives no
         * URLs.
         */
        @JvmField val entries: List<AudioQuality> = values().toList()
    }
}

/** One live station of stations.json: its ids, name, tab, schedule service id and stream URL (per quality). */
class RadioStation(
    id: String,
    title: String,
    @JvmField val category: StationCategory,
    @JvmField val serviceId: String,
    private val streamUrl: String
) : MediaItem(id, title) {
    @JvmField val key: String = id
    @JvmField val stationId: String = id
    @JvmField val name: String = title

    /** The stream URLs to try: the quality asked for, then the others from highest to lowest. */
    fun getStreamUrls(quality: AudioQuality): List<String> =
        if (streamUrl.isEmpty()) emptyList() else (listOf(quality) + AudioQuality.entries).distinct().map { serverUrl(streamUrl.replace("%s", it.value)) }

    @JvmField val label: String = title
}

typealias Station = RadioStation
typealias AnalyticsInfo = RadioStation
