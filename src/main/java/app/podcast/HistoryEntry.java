/*
 * Immutable record of one played podcast episode, joining the episode's details with its podcast
 * and the time it was played. Equality, hashing and the string form all cover the same ten fields,
 * so two records match only if every field matches, playedAtMs included.
 */
package app.podcast;

import app.work.Logger;
import kotlin.jvm.internal.Intrinsics;

public final class HistoryEntry {
    public final String audioUrl;
    public final String description;
    /**
     * Length in whole minutes; no range is enforced, so zero or negative values are stored as
     * given.
     */
    public final int durationMins;
    public final String id;
    public final String imageUrl;
    public final String podcastId;
    public final String podcastTitle;
    /**
     * Play time in milliseconds; because equals compares it, the same episode played at two
     * moments gives two unequal entries.
     */
    public final long playedAtMs;
    public final String pubDate;
    public final String title;

    /**
     * Seven of the string arguments are checked and throw on null. podcastTitle is the only string
     * that may be null, and the two numbers are stored unchecked.
     */
    public HistoryEntry(String id, String title, String description, String imageUrl, String audioUrl, String pubDate, int durationMins, String podcastId, String podcastTitle, long playedAtMs) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(title, "title");
        Intrinsics.checkNotNullParameter(description, "description");
        Intrinsics.checkNotNullParameter(imageUrl, "imageUrl");
        Intrinsics.checkNotNullParameter(audioUrl, "audioUrl");
        Intrinsics.checkNotNullParameter(pubDate, "pubDate");
        Intrinsics.checkNotNullParameter(podcastId, "podcastId");
        this.id = id;
        this.title = title;
        this.description = description;
        this.imageUrl = imageUrl;
        this.audioUrl = audioUrl;
        this.pubDate = pubDate;
        this.durationMins = durationMins;
        this.podcastId = podcastId;
        this.podcastTitle = podcastTitle;
        this.playedAtMs = playedAtMs;
    }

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

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof HistoryEntry)) {
            return false;
        }
        HistoryEntry historyEntry = (HistoryEntry) obj;
        // Strings are compared with Intrinsics.areEqual, which also treats two nulls as equal, as
        // podcastTitle needs; the numeric fields use plain ==.
        if (!Intrinsics.areEqual(this.id, historyEntry.id) || !Intrinsics.areEqual(this.title, historyEntry.title) || !Intrinsics.areEqual(this.description, historyEntry.description) || !Intrinsics.areEqual(this.imageUrl, historyEntry.imageUrl) || !Intrinsics.areEqual(this.audioUrl, historyEntry.audioUrl) || !Intrinsics.areEqual(this.pubDate, historyEntry.pubDate) || this.durationMins != historyEntry.durationMins || !Intrinsics.areEqual(this.podcastId, historyEntry.podcastId) || !Intrinsics.areEqual(this.podcastTitle, historyEntry.podcastTitle) || this.playedAtMs != historyEntry.playedAtMs) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Folds the fields in the order equals lists them, starting from id times 31 and ending by
        // adding the hash of playedAtMs, so entries that are equal also hash equal. podcastTitle
        // is passed as is, so a null value reaches Logger.combineHash.
        return Long.hashCode(this.playedAtMs) + Logger.combineHash(Logger.combineHash((Logger.combineHash(Logger.combineHash(Logger.combineHash(Logger.combineHash(Logger.combineHash(this.id.hashCode() * 31, 31, this.title), 31, this.description), 31, this.imageUrl), 31, this.audioUrl), 31, this.pubDate) + this.durationMins) * 31, 31, this.podcastId), 31, this.podcastTitle);
    }

    @Override
    public String toString() {
        String id = this.id;
        String title = this.title;
        String description = this.description;
        String imageUrl = this.imageUrl;
        String audioUrl = this.audioUrl;
        String pubDate = this.pubDate;
        int durationMins = this.durationMins;
        String podcastId = this.podcastId;
        String podcastTitle = this.podcastTitle;
        // The prefix reads Entry rather than the class name, and a null podcastTitle prints as
        // null.
        return "Entry(id=" + id + ", title=" + title + ", description=" + description + ", imageUrl=" + imageUrl + ", audioUrl=" + audioUrl + ", pubDate=" + pubDate + ", durationMins=" + durationMins + ", podcastId=" + podcastId + ", podcastTitle=" + podcastTitle + ", playedAtMs=" + this.playedAtMs + ")";
    }
}
