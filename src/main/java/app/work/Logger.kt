/*
 * Stateless Kotlin object; @JvmStatic makes each helper callable as a plain static method from
 * Java. The log helpers differ only in level (debug, warning or error), always concatenating
 * prefix and message first.
 */
package app.work

import android.util.Log

/**
 * Small shared helpers for data-class hashes, string building and log lines made of a prefix and
 * a message under a tag.
 */
object Logger {
    /** One step of a data-class hash: (hash + value's hash) * multiplier, a null value adding 0. */
    @JvmStatic
    fun combineHash(hash: Int, multiplier: Int, value: String?): Int = (hash + (value?.hashCode() ?: 0)) * multiplier

    /**
     * Appends value then suffix to the caller's builder, which keeps the text, and returns its
     * whole content; a null argument appends the text null.
     */
    @JvmStatic
    fun appendAndBuild(sb: StringBuilder, value: String?, suffix: String?): String = sb.append(value).append(suffix).toString()

    /**
     * Kotlin concatenation turns a null prefix or suffix into the text null, so k(3, "n=", null)
     * gives n=3null.
     */
    @JvmStatic
    fun k(value: Int, prefix: String?, suffix: String?): String = prefix + value + suffix

    @JvmStatic
    fun logDebug(prefix: String?, message: String?, tag: String?) { Log.d(tag, prefix + message) }

    @JvmStatic
    fun logMessage(prefix: String?, message: String?, tag: String?) { Log.d(tag, prefix + message) }

    /**
     * Like the debug helpers but with an int, so logWithValue(5, "count ", tag) logs count 5.
     */
    @JvmStatic
    fun logWithValue(value: Int, prefix: String?, tag: String?) { Log.d(tag, prefix + value) }

    @JvmStatic
    fun warn(prefix: String?, message: String?, tag: String?) { Log.w(tag, prefix + message) }

    @JvmStatic
    fun logWarning(prefix: String?, message: String?, tag: String?) { Log.w(tag, prefix + message) }

    @JvmStatic
    fun log(prefix: String?, message: String?, tag: String?) { Log.w(tag, prefix + message) }

    @JvmStatic
    fun z(prefix: String?, message: String?, tag: String?) { Log.w(tag, prefix + message) }

    @JvmStatic
    fun logFailure(prefix: String?, message: String?, tag: String?) { Log.e(tag, prefix + message) }

    @JvmStatic
    fun logError(prefix: String?, message: String?, tag: String?) { Log.e(tag, prefix + message) }

    /** The failure of a binder call that has no handler here, once its payload is fully read. */
    @JvmStatic
    fun newException(parcel: android.os.Parcel): UnsupportedOperationException {
        com.google.android.gms.internal.wearable.r_2.b(parcel)
        // The exception is returned, not thrown; throwing it is left to the caller.
        return UnsupportedOperationException()
    }
}
