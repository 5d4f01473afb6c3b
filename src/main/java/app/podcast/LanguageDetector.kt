/*
 * Decides whether a podcast is in English by combining a letter-script check, the feed's declared
 * language, ML Kit language identification and word-list heuristics. detectPodcastEnglish is the
 * entry point. It first consults an in-memory map and then SharedPreferences, both keyed by feed
 * URL or id. On a miss it fetches the feed's language tag and sample texts on the IO dispatcher
 * and applies the checks in a fixed order, falling back to podcast metadata. Every result computed
 * after a cache miss is stored through putCachedResult, and entries older than a day are
 * recomputed.
 */
package app.podcast

import android.content.Context
import android.util.Log
import com.google.mlkit.nl.languageid.LanguageIdentification
import java.text.Normalizer
import java.util.regex.Pattern
import kotlin.coroutines.resume
import kotlin.coroutines.resumeWithException
import kotlin.math.ceil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlinx.coroutines.withContext

object LanguageDetector {
    private const val PREF_NAME = "language_detector_cache_v4"
    /**
     * 86,400,000 ms is 24 hours; getCachedEnglish and detectPodcastEnglish treat older timestamps
     * as expired.
     */
    private const val CACHE_EXPIRY_MS = 86400000L
    /**
     * Caps only the segments sent to ML Kit; the heuristic fallback vote runs over every non-blank
     * sample.
     */
    private const val SAMPLE_SIZE = 4
    /**
     * Share of yes votes needed once there are more than two votes, rounded up: 3 votes need
     * ceil(2.01)=3, 4 votes need ceil(2.68)=3, 6 votes need ceil(4.02)=5.
     */
    private const val SAMPLE_RATIO = 0.67
    private const val NON_LATIN_MIN_LETTERS = 8
    /**
     * With the 8-letter minimum, 2 non-Latin letters out of 8 (0.25) are already enough to flag a
     * text.
     */
    private const val NON_LATIN_REJECT_RATIO = 0.25

    /**
     * Maps the raw cache key to the result and its store time; shown code only adds or replaces
     * entries, so it lasts as long as the object.
     */
    private val memoryCache = mutableMapOf<String, Pair<Boolean, Long>>()

    /**
     * The ML Kit client is created on first use rather than at object initialisation.
     */
    private val languageIdentifier by lazy { LanguageIdentification.getClient() }

    // Words whose frequency in a text counts towards a positive result
    private val indicatorWords = setOf(
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", ""
    )

    // Words whose frequency, without enough indicator words, rejects a text
    private val contraIndicatorWords = setOf(
        "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "",
        "", "", "", "",
        "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", "", "", "", "", "", "", "",
        "", "", "", "", "", "", ""
    )

    /**
     * Only letters are counted, so digits, spaces and punctuation neither help nor hurt. Texts
     * with fewer than 8 letters are never flagged. Example: 12 letters with 3 outside the Latin
     * script give 0.25 and return true.
     */
    fun isNonLatinText(text: String): Boolean {
        if (text.isBlank()) return false
        val letters = text.filter { it.isLetter() }
        if (letters.length < NON_LATIN_MIN_LETTERS) return false
        val nonLatinCount = letters.count { Character.UnicodeScript.of(it.code) != Character.UnicodeScript.LATIN }
        return nonLatinCount.toDouble() / letters.length >= NON_LATIN_REJECT_RATIO
    }

    /**
     * Adapts ML Kit's callback Task into a suspend call; a Task failure is rethrown into the
     * caller, which detectWithMlKit catches.
     */
    private suspend fun identifyLanguage(text: String): String? =
        suspendCancellableCoroutine { continuation ->
            languageIdentifier.identifyLanguage(text)
                .addOnSuccessListener { continuation.resume(it) }
                .addOnFailureListener { continuation.resumeWithException(it) }
        }

    /**
     * Purely lexical test with no ML. Texts under 20 characters take a strict short path; longer
     * ones are scored by indicator, contra-indicator and Latin-letter ratios.
     */
    fun isLikelyEnglish(text: String): Boolean {
        if (text.isBlank()) return false
        
        // Normalize unicode for better matching (e.g., accented characters)
        val normalized = Normalizer.normalize(text, Normalizer.Form.NFD)
            .let { Pattern.compile("\\p{InCombiningDiacriticalMarks}+").matcher(it).replaceAll("") }
            .let { Pattern.compile("").matcher(it).replaceAll(" ") }
            .let { Pattern.compile("").matcher(it).replaceAll(" ") }
        
        // The 20-character threshold below is measured on this trimmed, normalised string, not on
        // the raw input.
        val lowercaseText = normalized.trim().lowercase()
        
        // Short text needs a high Latin letter ratio and at least one indicator word
        if (lowercaseText.length < 20) {
            val cleanedText = Pattern.compile("").matcher(lowercaseText).replaceAll("")
            if (cleanedText.isEmpty()) return false
            val latinCharCount = cleanedText.filter { it in 'a'..'z' || it in 'A'..'Z' }.length
            val latinRatio = latinCharCount.toDouble() / cleanedText.length
            
            // At least 90% of the cleaned characters must be a–z; for example, 9 of 10 passes and
            // 8 of 10 fails.
            if (latinRatio < 0.9) return false
            
            val words = lowercaseText.split(*charArrayOf())
            val hasIndicatorWords = words.any { it in indicatorWords }
            // In the short path a single indicator word is enough, and contra-indicator words are
            // not consulted.
            return hasIndicatorWords
        }
        
        // Split into words for analysis, skipping blank ones
        val words = lowercaseText.split(*charArrayOf())
            .filter { it.isNotBlank() }
        
        val wordCount = words.size
        // This guard keeps the ratios below from dividing by zero.
        if (wordCount == 0) return false
        
        // Count indicator words
        val indicatorCount = words.count { it in indicatorWords }
        // Example: 50 words containing 5 indicator words give 0.10.
        val indicatorRatio = indicatorCount.toDouble() / wordCount
        
        // Count contra-indicator words
        val contraCount = words.count { it in contraIndicatorWords }
        val contraRatio = contraCount.toDouble() / wordCount
        
        // Calculate character ratios
        val cleanedText = Pattern.compile("").matcher(lowercaseText).replaceAll("")
        val latinCharCount = cleanedText.filter { it in 'A'..'z' }.length
        // An empty cleaned text gives a ratio of 0, which leaves indicatorRatio >= 0.14 as the
        // only way to accept.
        val latinRatio = if (cleanedText.isNotEmpty()) {
            latinCharCount.toDouble() / cleanedText.length
        } else 0.0
        
        // Reject if contra-indicator words are frequent while indicator words are rare
        if (contraRatio >= 0.08 && indicatorRatio < 0.12) {
            // This rejection runs before the acceptance rules and overrides them. Example: 100
            // words with 10 contra and 11 indicator words (0.11) are rejected, even though 0.11
            // would pass the first acceptance branch.
            return false
        }
        
        // Accept if latinRatio >= 0.75 AND indicatorRatio >= 0.08
        // OR latinRatio >= 0.92 AND indicatorRatio >= 0.05
        // OR indicatorRatio >= 0.14
        val isEnglish = (latinRatio >= 0.75 && indicatorRatio >= 0.08) ||
                       (latinRatio >= 0.92 && indicatorRatio >= 0.05) ||
                       indicatorRatio >= 0.14
        
        // Example: 40 words with 3 indicators (0.075) pass only if latinRatio >= 0.92, while 6
        // indicators (0.15) pass whatever the letter ratio.
        return isEnglish
    }

    // Reads only the persisted result; null when missing or expired
    fun getCachedEnglish(context: Context, podcast: Podcast): Boolean? {
        // Uses the same key choice as detectPodcastEnglish, so both read the same entry; it reads
        // SharedPreferences only and never fills the memory map.
        val cacheKey = podcast.feedUrl.ifEmpty { podcast.id }
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        // Preference keys come from String.hashCode, so two cache keys with the same hash share
        // one stored entry.
        val keyHash = "" + cacheKey.hashCode()

        if (!prefs.contains(keyHash + "")) {
            return null
        }

        val timestamp = prefs.getLong(keyHash + "", 0L)
        if (System.currentTimeMillis() - timestamp > CACHE_EXPIRY_MS) {
            return null
        }
        return prefs.getBoolean(keyHash + "_res", false)
    }

    /**
     * Returns entries regardless of age; the caller applies the expiry check. A stale memory entry
     * is still returned here and is replaced once the caller recomputes and stores a new result.
     */
    private fun getCachedResult(context: Context, cacheKey: String): Pair<Boolean, Long>? {
        // Try memory cache first
        memoryCache[cacheKey]?.let { entry ->
            Log.d("LanguageDetector", "getCachedResult: memory hit key=$cacheKey -> ${entry.first}")
            return entry
        }
        
        // Try persistent cache
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val keyHash = "" + cacheKey.hashCode()

        if (!prefs.contains(keyHash + "")) {
            Log.d("LanguageDetector", "getCachedResult: no persisted value for key=$cacheKey")
            return null
        }
        
        val timestamp = prefs.getLong(keyHash + "", 0L)
        val result = prefs.getBoolean(keyHash + "_res", false)
        
        // Update memory cache
        val entry = Pair(result, timestamp)
        // Copying the persisted entry into memory lets later calls for the same key skip
        // SharedPreferences.
        memoryCache[cacheKey] = entry
        
        Log.d("LanguageDetector", "getCachedResult: persisted key=" + cacheKey + " -> " + result + "" + timestamp + ")")
        return entry
    }

    private fun putCachedResult(context: Context, podcastKey: String, isEnglish: Boolean) {
        val timestamp = System.currentTimeMillis()
        
        // Update memory cache
        memoryCache[podcastKey] = Pair(isEnglish, timestamp)
        
        // Persist to SharedPreferences
        val prefs = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE)
        val keyHash = "" + podcastKey.hashCode()
        // apply() writes asynchronously; the memory map is updated first, so reads in the same
        // process see the new value at once.
        prefs.edit()
            .putBoolean(keyHash + "_res", isEnglish)
            .putLong(keyHash + "", timestamp)
            .apply()
            
        Log.d("LanguageDetector", "putCachedResult: persisted key=" + podcastKey + " -> " + isEnglish + "" + timestamp + ")")
    }

    private val acceptedLanguageTags = setOf("", "", "", "", "", "")

    /**
     * Returns null when the trimmed text is under 20 characters, when the identifier gives null or
     * the first tag checked, or when identification throws. It returns true for the tags matched
     * next and false for any other tag. Only the first 4000 characters are sent.
     */
    suspend fun detectWithMlKit(text: String): Boolean? {
        val stripped = text.trim()
        if (stripped.length < 20) return null
        return try {
            val language = identifyLanguage(stripped.take(4000))
            when {
                language == null -> null
                language.equals("", ignoreCase = true) -> null
                language.equals("", ignoreCase = true) || language.startsWith("", ignoreCase = true) -> true
                else -> false
            }
        } catch (e: Exception) {
            Log.w("LanguageDetector", "ML Kit language detection failed: ${e.message}")
            null
        }
    }

    suspend fun detectPodcastEnglish(context: Context, podcast: Podcast): Boolean {
        val cacheKey = podcast.feedUrl.ifEmpty { podcast.id }

        val cached = getCachedResult(context, cacheKey)
        // A hit younger than CACHE_EXPIRY_MS short-circuits without any network or ML work.
        if (cached != null && System.currentTimeMillis() - cached.second < CACHE_EXPIRY_MS) {
            return cached.first
        }

        val metadataText = listOf(podcast.title, podcast.podcastDescription).joinToString(" ")
        var allSampleTexts = emptyList<String>()

        try {
            // The feed fetch runs on Dispatchers.IO; it yields the declared language, which may be
            // null, and a list of sample texts.
            val (pageLanguage, feedSampleText) = withContext(Dispatchers.IO) {
                fetchRssForLanguage(podcast.feedUrl)
            }
            allSampleTexts = feedSampleText

            val allRssText = buildString {
                append(metadataText)
                if (feedSampleText.isNotEmpty()) {
                    append(' ')
                    append(feedSampleText.joinToString(separator = " "))
                }
            }

            // Metadata and all samples are checked together, so a mostly non-Latin feed is
            // rejected before its language tag or ML Kit is consulted.
            if (isNonLatinText(allRssText)) {
                putCachedResult(context, cacheKey, false)
                return false
            }

            // The declared language can only reject: an accepted tag falls through to sample
            // voting, and a missing tag skips this check.
            if (pageLanguage != null) {
                val normalizedLang = pageLanguage.trim().lowercase()
                val isEnglish = normalizedLang in acceptedLanguageTags || normalizedLang.startsWith("")
                if (!isEnglish) {
                    Log.d(
                        "LanguageDetector",
                        "RSS <language>='$normalizedLang' for podcast key=$cacheKey -> english=false"
                    )
                    putCachedResult(context, cacheKey, false)
                    return false
                }
            }

            val nonBlankSamples = allSampleTexts.filter { it.isNotBlank() }
            if (nonBlankSamples.isNotEmpty()) {
                val segments = nonBlankSamples.take(SAMPLE_SIZE)

                // A non-Latin segment becomes a no vote without calling ML Kit, and a segment for
                // which ML Kit returns null is dropped. Example: 4 segments with one null leave 3
                // votes, which need 3 yes.
                val mlKitResults = segments.mapNotNull { segment ->
                    if (isNonLatinText(segment)) return@mapNotNull false
                    detectWithMlKit(segment)
                }

                // If ML Kit returned null for every segment, the heuristic vote below runs over
                // all non-blank samples, not just the first SAMPLE_SIZE.
                if (mlKitResults.isNotEmpty()) {
                    val yesCount = mlKitResults.count { it }
                    // With one or two votes the result must be unanimous.
                    val requiredYes = if (mlKitResults.size <= 2) mlKitResults.size else ceil(mlKitResults.size * SAMPLE_RATIO).toInt()
                    val isEnglish = yesCount >= requiredYes

                    Log.d(
                        "LanguageDetector",
                        "ML Kit sample vote for key=$cacheKey -> yes=$yesCount total=${mlKitResults.size} english=$isEnglish"
                    )
                    putCachedResult(context, cacheKey, isEnglish)
                    return isEnglish
                }

                val votes = nonBlankSamples.map { segment ->
                    !isNonLatinText(segment) && isLikelyEnglish(segment)
                }

                val yesVotes = votes.count { it }
                // The ratio is only logged; the decision uses requiredYes.
                val ratio = yesVotes.toDouble() / votes.size
                val requiredYes = if (votes.size <= 2) votes.size else ceil(votes.size * SAMPLE_RATIO).toInt()
                val isEnglish = yesVotes >= requiredYes

                Log.d(
                    "LanguageDetector",
                    "Heuristic sample vote for key=$cacheKey -> yes=$yesVotes total=${votes.size} ratio=$ratio english=$isEnglish"
                )
                putCachedResult(context, cacheKey, isEnglish)
                return isEnglish
            }
        } catch (e: Exception) {
            // Any exception from the fetch or the voting drops to the metadata-only checks below,
            // which also run when the feed gave no non-blank samples.
            Log.w("LanguageDetector", "RSS language/sample detection failed for ${podcast.feedUrl}: ${e.message}")
        }

        if (isNonLatinText(metadataText)) {
            putCachedResult(context, cacheKey, false)
            return false
        }

        // ML Kit decides from the metadata if it can; a null result falls through to the word
        // heuristic.
        val mlKitResult = detectWithMlKit(metadataText)
        if (mlKitResult != null) {
            putCachedResult(context, cacheKey, mlKitResult)
            return mlKitResult
        }

        // Metadata shorter than 20 characters is stored and returned as not English.
        val isEnglish = metadataText.length >= 20 &&
            !isNonLatinText(metadataText) &&
            isLikelyEnglish(metadataText)

        putCachedResult(context, cacheKey, isEnglish)
        return isEnglish
    }
}
