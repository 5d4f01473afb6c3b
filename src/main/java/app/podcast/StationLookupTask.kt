/*
 * Does the same on-air lookup as StationLookupJob: execute fetches the current show on IO and
 * hands its title to the service.
 */
package app.podcast

import com.ralbelix.bbcradioplayer.RadioService
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class StationLookupTask(
    private val service: RadioService,
    private val station: Station
) {

    suspend fun execute() {
        val info = withContext(Dispatchers.IO) {
            RadioStationCoords()
                .getCurrentShow(station.id)
        }
        service.updateShowTitle(station, info.title)
    }

    companion object {
        /**
         * Delegates to StationLookupJob.lookup, so both classes build the same browse item.
         */
        @JvmStatic
        fun lookup(service: RadioService, station: Station) = StationLookupJob.lookup(service, station)
    }
}
