package app.podcast

/**
 * StationLookupCoroutine - Coroutine block that looks up the current show for a station key.
 */
class StationLookupCoroutine(
    private val stationId: String,
    @Suppress("UNUSED_PARAMETER") continuation: Any? = null
) : ScopeTask<CurrentShow?>() {
    override suspend fun runTask() = lookup()

    suspend fun lookup(): CurrentShow? {
        val stationName = ScheduleParser.scheduleLazy.value[stationId]
        return if (stationName != null) {
            ScheduleParser.lookupStation(stationName, ScheduleParser.lookupSong(stationName))
        } else {
            CurrentShow("BBC Radio", null, null, null, null, null, null, null, null, null, null, null)
        }
    }
}
