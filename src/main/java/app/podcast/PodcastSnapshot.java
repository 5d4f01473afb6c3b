/*
 * Value holder for a podcast snapshot, with equality, hashing and text form built from all four
 * fields.
 */
package app.podcast;

import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

/**
 * Snapshot of the first-seen times and titles of podcasts.
 */
public final class PodcastSnapshot {
    public final Map firstSeenEpochs;
    public final Map titles;
    public final String snapshotGeneratedAt;
    /**
     * This flag takes part in equality, so a snapshot with fromCache true never equals one with
     * false even when the other three fields match.
     */
    public final boolean fromCache;

    public PodcastSnapshot(String snapshotGeneratedAt, Map firstSeenEpochs, Map titles, boolean fromCache) {
        this.firstSeenEpochs = firstSeenEpochs;
        this.titles = titles;
        this.snapshotGeneratedAt = snapshotGeneratedAt;
        this.fromCache = fromCache;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PodcastSnapshot)) {
            return false;
        }
        PodcastSnapshot other = (PodcastSnapshot) obj;
        if (!Intrinsics.areEqual(this.firstSeenEpochs, other.firstSeenEpochs)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titles, other.titles)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.snapshotGeneratedAt, other.snapshotGeneratedAt)) {
            return false;
        }
        return this.fromCache == other.fromCache;
    }

    @Override
    public final int hashCode() {
        // A 31-multiplier fold over the fields ends with the Boolean.hashCode values, 1231 for
        // true and 1237 for false. With field hashes 1, 2 and 3 and fromCache true, the steps give
        // 31, then (2+31)*31 = 1023, then (1023+3)*31 = 31806, and finally 31806+1231 = 33037.
        int result = firstSeenEpochs.hashCode() * 31;
        result = (titles.hashCode() + result) * 31;
        result = (result + snapshotGeneratedAt.hashCode()) * 31;
        return result + (fromCache ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "NewPodcastSnapshot(firstSeenEpochs=" + firstSeenEpochs + ", titles=" + titles + ", snapshotGeneratedAt=" + snapshotGeneratedAt
                + ", fromCache=" + fromCache + ")";
    }
}
