/*
 * Immutable value holder that pairs an episode with an optional timestamp and its position in the
 * list it came from; equality and hashing cover all three fields, so two wrappers of the same
 * episode at different indexes are not equal.
 */
package app.podcast;

import kotlin.jvm.internal.Intrinsics;

public final class IndexedEpisode {
    public final Episode episode;
    /**
     * May be null; equals treats two nulls as equal and hashCode counts null as 0.
     */
    public final Long epochMs;
    public final int originalIndex;

    public IndexedEpisode(Episode episode2, Long l, int i) {
        this.episode = episode2;
        this.epochMs = l;
        this.originalIndex = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedEpisode)) {
            return false;
        }
        IndexedEpisode indexedEpisode = (IndexedEpisode) obj;
        if (!Intrinsics.areEqual(this.episode, indexedEpisode.episode) || !Intrinsics.areEqual(this.epochMs, indexedEpisode.epochMs) || this.originalIndex != indexedEpisode.originalIndex) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.episode.hashCode() * 31;
        Long l = this.epochMs;
        // Standard 31-multiplier fold: with episode hash 7, null epochMs and index 2 the result is
        // (7*31+0)*31+2 = 6729.
        return ((hashCode + (l == null ? 0 : l.hashCode())) * 31) + this.originalIndex;
    }

    @Override
    public final String toString() {
        StringBuilder s = new StringBuilder("IndexedEpisode(episode=");
        s.append(this.episode);
        s.append(", epochMs=");
        s.append(this.epochMs);
        s.append(", originalIndex=");
        s.append(this.originalIndex);
        s.append(")");
        return s.toString();
    }
}
