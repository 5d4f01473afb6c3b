/*
 * Finds the show now on air for a station. execute does the lookup on the IO dispatcher and passes
 * the title to the radio service. The companion's lookup instead builds a playable browse item on
 * the calling thread.
 */
package app.podcast

import com.ralbelix.bbcradioplayer.RadioService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StationLookupJob(
    private val service: RadioService,
    private val station: Station
) {

    suspend fun execute() {
        // The show lookup runs on the IO dispatcher, so the caller's dispatcher does not wait on
        // it.
        val info = withContext(Dispatchers.IO) {
            RadioStationCoords()
                .getCurrentShow(station.id)
        }
        service.updateShowTitle(station, info.title)
    }

    companion object {
        /** A playable browse item for a station, with the show on air as its subtitle. */
        @JvmStatic
        fun lookup(service: RadioService, station: Station): android.support.v4.media.MediaBrowserCompat.MediaItem {
            // This call runs on the calling thread, with no dispatcher switch.
            val show = RadioStationCoords().getCurrentShow(station.id).title
            // A show title of "BBC Radio" gives an empty subtitle, so only the station name is
            // shown.
            val desc = MediaDescriptionCompat(station.id, station.name, if (show == "BBC Radio") "" else show, null, null, null, null, null)
            return android.support.v4.media.MediaBrowserCompat.MediaItem(desc, android.support.v4.media.MediaBrowserCompat.MediaItem.FLAG_PLAYABLE)
        }
    }
}
