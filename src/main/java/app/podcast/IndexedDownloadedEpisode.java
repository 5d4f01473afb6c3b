/*
 * Value holder pairing a DownloadedEpisode with an optional millisecond timestamp and its position
 * in a source list. equals, hashCode and toString all cover those three fields, so two holders
 * match only when entry, timestamp and index are all equal.
 */
package app.podcast;

import format.Messages;
import kotlin.jvm.internal.Intrinsics;

public final class IndexedDownloadedEpisode {
    public final DownloadedEpisode entry;
    /**
     * May be null. Two null timestamps compare equal, and a null timestamp contributes 0 to the
     * hash.
     */
    public final Long epochMs;
    public final int originalIndex;

    public IndexedDownloadedEpisode(DownloadedEpisode entry, Long epochMs, int originalIndex) {
        this.entry = entry;
        this.epochMs = epochMs;
        this.originalIndex = originalIndex;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IndexedDownloadedEpisode)) {
            return false;
        }
        IndexedDownloadedEpisode indexedDownloadedEpisode = (IndexedDownloadedEpisode) obj;
        if (!Intrinsics.areEqual(this.entry, indexedDownloadedEpisode.entry)) {
            return false;
        }
        return Intrinsics.areEqual(this.epochMs, indexedDownloadedEpisode.epochMs) && this.originalIndex == indexedDownloadedEpisode.originalIndex;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.entry.hashCode() * 31;
        Long l = this.epochMs;
        // The hash is (h(entry)*31 + h(epochMs))*31 + originalIndex. For example, an entry hash of
        // 1, a null epoch and index 2 give (31+0)*31+2 = 963.
        return ((hashCode + (l == null ? 0 : l.hashCode())) * 31) + this.originalIndex;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("IndexedDownloadedEpisode(entry=");
        sb.append(this.entry);
        sb.append(", epochMs=");
        sb.append(this.epochMs);
        sb.append(", originalIndex=");
        return Messages.appendAndClose(sb, this.originalIndex, ")");
    }
}
