/*
 * Immutable record of a saved episode: its id, text, media URLs, duration, owning podcast id and
 * title, and a savedAtMs timestamp. The constructor rejects null for every string field. Equality,
 * hashing and the string form cover all ten fields, so two entries that differ only in savedAtMs
 * are unequal.
 */
package app.podcast;

import app.work.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class EpisodeEntry {
    public final String audioUrl;
    public final String description;
    public final int durationMins;
    public final String id;
    public final String imageUrl;
    public final String podcastId;
    public final String podcastTitle;
    public final String pubDate;
    public final long savedAtMs;
    public final String title;

    /**
     * checkNotNullParameter throws a NullPointerException naming the parameter if any string
     * argument is null; durationMins and savedAtMs are not range-checked, so zero or negative
     * values are kept as given.
     */
    public EpisodeEntry(String id, String title, String description, String imageUrl, String audioUrl, String pubDate, int durationMins, String podcastId, String podcastTitle, long savedAtMs) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(audioUrl, "audioUrl");
        Intrinsics.checkNotNullParameter(pubDate, "pubDate");
        Intrinsics.checkNotNullParameter(podcastId, "podcastId");
        Intrinsics.checkNotNullParameter(podcastTitle, "podcastTitle");
        this.id = id;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.audioUrl = audioUrl;
        this.pubDate = pubDate;
        this.durationMins = durationMins;
        this.podcastId = podcastId;
        this.podcastTitle = podcastTitle;
        this.savedAtMs = savedAtMs;
    }

    /**
     * Only four fields have getters; the rest are read directly as public final fields.
     */
    public final String getImageUrl() {
        return this.imageUrl;
    }

    public final String getPodcastTitle() {
        return this.podcastTitle;
    }

    public final String getPubDate() {
        return this.pubDate;
    }

    public final String getTitle() {
        return this.title;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EpisodeEntry)) {
            return false;
        }
        EpisodeEntry episodeEntry = (EpisodeEntry) other;
        // Fields are compared in declaration order and the check stops at the first mismatch;
        // strings use Intrinsics.areEqual, and the int and long use ==.
        if (Intrinsics.areEqual(this.id, episodeEntry.id) && Intrinsics.areEqual(this.title, episodeEntry.title) && Intrinsics.areEqual(this.description, episodeEntry.description) && Intrinsics.areEqual(this.imageUrl, episodeEntry.imageUrl) && Intrinsics.areEqual(this.audioUrl, episodeEntry.audioUrl) && Intrinsics.areEqual(this.pubDate, episodeEntry.pubDate) && this.durationMins == episodeEntry.durationMins && Intrinsics.areEqual(this.podcastId, episodeEntry.podcastId) && Intrinsics.areEqual(this.podcastTitle, episodeEntry.podcastTitle) && this.savedAtMs == episodeEntry.savedAtMs) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Starts from id.hashCode() * 31 and folds in each following string through
        // Logger.combineHash with multiplier 31, then adds durationMins and multiplies by 31
        // before the podcast fields.
        int hash = (Logger.combineHash(Logger.combineHash(Logger.combineHash(Logger.combineHash(Logger.combineHash(this.id.hashCode() * 31, 31, this.title), 31, this.description), 31, this.imageUrl), 31, this.audioUrl), 31, this.pubDate) + this.durationMins) * 31;
        int combined = Logger.combineHash(Logger.combineHash(hash, 31, this.podcastId), 31, this.podcastTitle);
        long saved = this.savedAtMs;
        // savedAtMs is reduced to 32 bits by XORing its high and low halves, the mix Long.hashCode
        // uses; e.g. 0x0000000100000002 gives 1 ^ 2 = 3.
        return combined + ((int) (saved ^ (saved >>> 32)));
    }

    public String toString() {
        // The text starts with "Entry(" rather than the class name and lists all ten fields in
        // declaration order.
        return "Entry(id=" + this.id + ", title=" + this.title + ", description=" + this.description + ", imageUrl=" + this.imageUrl + ", audioUrl=" + this.audioUrl
                + ", pubDate=" + this.pubDate + ", durationMins=" + this.durationMins + ", podcastId=" + this.podcastId + ", podcastTitle=" + this.podcastTitle
                + ", savedAtMs=" + this.savedAtMs + ")";
    }
}
