/*
 * Value record that pairs a generatedAt string with an insertion-ordered set of podcast ids and an
 * insertion-ordered map of per-podcast bounds. Equality, hashing and toString cover all three
 * fields.
 */
package app.podcast;

import java.util.LinkedHashMap;
import java.util.LinkedHashSet;

public final class RemoteIndexSummary {
    public final String generatedAt;
    public final LinkedHashSet podcastIds;
    public final LinkedHashMap podcastBounds;

    public RemoteIndexSummary(String generatedAt, LinkedHashSet podcastIds, LinkedHashMap podcastBounds) {
        // The collections are stored as given, not copied, so later changes by the caller show
        // through here and change the hash. All three fields must be non-null, because equals and
        // hashCode call methods on them directly.
        this.generatedAt = generatedAt;
        this.podcastIds = podcastIds;
        this.podcastBounds = podcastBounds;
    }

    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof RemoteIndexSummary)) return false;
        RemoteIndexSummary that = (RemoteIndexSummary) other;
        if (!this.generatedAt.equals(that.generatedAt)) return false;
        // Set and map equality ignores insertion order, so two summaries that list the same ids in
        // a different order are still equal.
        if (!this.podcastIds.equals(that.podcastIds)) return false;
        if (!this.podcastBounds.equals(that.podcastBounds)) return false;
        return true;
    }

    public final int hashCode() {
        int result = this.generatedAt.hashCode() * 31;
        result = (result + this.podcastIds.hashCode()) * 31;
        return result + this.podcastBounds.hashCode();
    }

    public final String toString() {
        return "RemoteIndexSummary(generatedAt=" + this.generatedAt + ", podcastIds=" + this.podcastIds + ", podcastBounds=" + this.podcastBounds + ")";
    }
}
