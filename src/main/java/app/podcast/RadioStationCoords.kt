/*
 * Gives a station's current show, or a placeholder, never null.
 */
package app.podcast

/** The show on air on a station, from the schedule service. */
class RadioStationCoords {
    fun getCurrentShow(stationId: String): CurrentShow = ScheduleParser.fetchCurrentShow(stationId)
}
