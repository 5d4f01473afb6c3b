package app.podcast

/** A podcast's first and last episode dates (epoch ms). */
data class DateBounds(@JvmField val first: Long, @JvmField val last: Long)

/** DateBounds as cached, with the time they were fetched. */
data class CachedDateBounds(@JvmField val first: Long, @JvmField val last: Long, @JvmField val fetchedAt: Long)
