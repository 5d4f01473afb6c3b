/*
 * Immutable value holding a schema version, a generation timestamp string, a set of known ids and
 * a first-seen map, with equals, hashCode and toString that compare and print all four fields.
 */
package app.podcast;

import java.util.Set;
import java.util.Map;

import kotlin.jvm.internal.Intrinsics;

public final class NewPodcastState {
    public final int schemaVersion;
    public final String generatedAt;
    public final Set knownIds;
    /**
     * Declared as Object but filled from the constructor's Map. equals and hashCode call methods
     * on it directly, so it must be non-null, and the constructor does not check this.
     */
    public final Object firstSeenEpochs;

    public NewPodcastState(int i, String str, Set set, Map map) {
        Intrinsics.checkNotNullParameter(str, "generatedAt");
        Intrinsics.checkNotNullParameter(set, "knownIds");
        this.schemaVersion = i;
        this.generatedAt = str;
        this.knownIds = set;
        this.firstSeenEpochs = map;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof NewPodcastState)) {
            return false;
        }
        NewPodcastState newPodcastState = (NewPodcastState) obj;
        if (this.schemaVersion != newPodcastState.schemaVersion) {
            return false;
        }
        if (!Intrinsics.areEqual(this.generatedAt, newPodcastState.generatedAt)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.knownIds, newPodcastState.knownIds)) {
            return false;
        }
        // Uses the map's own equals, so two states match when their maps hold equal entries,
        // whatever map class each one uses.
        if (!this.firstSeenEpochs.equals(newPodcastState.firstSeenEpochs)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Combines the fields with the usual 31 multiplier: the version, then generatedAt folded
        // in by Logger.combineHash, then knownIds and the map. These are the same fields that
        // equals compares.
        int g = app.work.Logger.combineHash(this.schemaVersion * 31, 31, this.generatedAt);
        int i = (this.knownIds.hashCode() + g) * 31;
        return this.firstSeenEpochs.hashCode() + i;
    }

    @Override
    public final String toString() {
        return "NewPodcastState(schemaVersion=" + this.schemaVersion + ", generatedAt=" + this.generatedAt + ", knownIds=" + this.knownIds + ", firstSeenEpochs=" + this.firstSeenEpochs + ")";
    }
}
