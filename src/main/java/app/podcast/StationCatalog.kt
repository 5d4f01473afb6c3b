/*
 * Reads the station list from the raw JSON resource once, when the object is first used, and
 * answers lookups by id from that fixed list.
 */
package app.podcast

import android.content.Context
import com.ralbelix.bbcradioplayer.R
import org.json.JSONArray

/** The stations, read once from res/raw/stations.json. */
object StationCatalog {
    /**
     * The application Context comes from ActivityThread.currentApplication by reflection, so
     * callers pass none. It must already exist when the object is first touched.
     */
    @JvmField
    val stations: List<RadioStation> = load(
        Class.forName("android.app.ActivityThread").getMethod("currentApplication").invoke(null) as Context
    )

    @JvmStatic
    fun all(): List<RadioStation> = stations

    /**
     * Scans the list in order and returns the first station whose id equals the given one, or
     * null.
     */
    @JvmStatic
    fun findStation(id: String?): RadioStation? = stations.firstOrNull { it.id == id }

    @JvmStatic
    fun findById(id: String?): RadioStation? = findStation(id)

    @JvmStatic
    fun getStationById(id: String?): RadioStation? = findStation(id)

    private fun load(context: Context): List<RadioStation> {
        val arr = JSONArray(context.resources.openRawResource(R.raw.stations).bufferedReader().use { it.readText() })
        return (0 until arr.length()).map { i ->
            val o = arr.getJSONObject(i)
            // getString throws if id, title or category is missing, and category must name a
            // StationCategory constant exactly. optString gives an empty string for a missing
            // serviceId or streamUrl.
            RadioStation(o.getString("id"), o.getString("title"), StationCategory.valueOf(o.getString("category")), o.optString("serviceId"), o.optString("streamUrl"))
        }
    }
}
