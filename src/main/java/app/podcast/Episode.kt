/*
 * Immutable episode record that writes its eight fields to a Parcel and leaves reading them back
 * to the shared ParcelableCreator.
 */
package app.podcast

import android.os.Parcel
import android.os.Parcelable

/** One podcast episode, as parsed from a feed; parcelled into intents and fragment arguments. */
data class Episode(
    @JvmField val id: String,
    @JvmField val title: String,
    @JvmField val description: String,
    @JvmField val audioUrl: String,
    @JvmField val imageUrl: String,
    @JvmField val pubDate: String,
    @JvmField val durationMins: Int,
    @JvmField val podcastId: String
) : Parcelable, EpisodeSortable {
    /**
     * Fixed to id at construction, so both always hold the same string.
     */
    @JvmField val episodeId: String = id
    val mediaUrl: String get() = audioUrl
    /**
     * Parsed again on every access rather than cached.
     */
    override val pubDateMs: Long get() = SortKeys.parsePubDate(pubDate)

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        // The write order must match the order in which CREATOR reads the fields back, or values
        // land in the wrong properties.
        out.writeString(id)
        out.writeString(title)
        out.writeString(description)
        out.writeString(audioUrl)
        out.writeString(imageUrl)
        out.writeString(pubDate)
        out.writeInt(durationMins)
        out.writeString(podcastId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<Episode> = ParcelableCreator(0) as Parcelable.Creator<Episode>
    }
}
