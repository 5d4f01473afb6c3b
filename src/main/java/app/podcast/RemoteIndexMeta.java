/*
 * Value object for index statistics: when the remote index was generated and how many podcasts and
 * episodes it holds.
 */
package app.podcast;

import kotlin.jvm.internal.Intrinsics;

public final class RemoteIndexMeta {
    public final String generatedAt;
    public final int podcastCount;
    public final int episodeCount;

    /**
     * The argument order (podcastCount, episodeCount, generatedAt) differs from the field order,
     * so callers must pass the two counts first.
     */
    public RemoteIndexMeta(int i, int i2, String str) {
        this.generatedAt = str;
        this.podcastCount = i;
        this.episodeCount = i2;
    }

    @Override
    public final boolean equals(Object other) {
        // Two instances are equal only when the timestamp and both counts all match.
        if (this == other) return true;
        if (!(other instanceof RemoteIndexMeta)) return false;
        RemoteIndexMeta meta = (RemoteIndexMeta) other;
        if (!Intrinsics.areEqual(this.generatedAt, meta.generatedAt)) return false;
        if (this.podcastCount != meta.podcastCount) return false;
        if (this.episodeCount != meta.episodeCount) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return (((this.generatedAt.hashCode() * 31) + this.podcastCount) * 31) + this.episodeCount;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("RemoteIndexMeta(generatedAt=");
        sb.append(this.generatedAt);
        sb.append(", podcastCount=");
        sb.append(this.podcastCount);
        sb.append(", episodeCount=");
        return k0.b_2.k(sb, this.episodeCount, ")");
    }
}
