package app.podcast

/**
 * StationLookupCoroutine - Coroutine block that looks up the current show for a station key.
 */
class StationLookupCoroutine(
    private val stationId: String
) {
    suspend fun lookup(): CurrentShow? {
        val stationName = ScheduleParser.scheduleLazy.value[stationId]
        return if (stationName != null) {
            ScheduleParser.lookupStation(stationName)
        } else {
            CurrentShow(title = "BBC Radio")
        }
    }
}
