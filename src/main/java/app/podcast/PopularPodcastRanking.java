/*
 * Holds popularity ranks keyed by podcast id and by podcast title, a flag saying whether they came
 * from cache, and the snapshot's generation time as a string. equals, hashCode and toString cover
 * all four fields.
 */
package app.podcast;

import java.util.Map;
import kotlin.jvm.internal.Intrinsics;

public final class PopularPodcastRanking {
    public final Map<String, Integer> idRanks;
    public final Map<String, Integer> titleRanks;
    public final boolean fromCache;
    public final String snapshotGeneratedAt;

    /**
     * The parameter order differs from the field order. The two maps and the timestamp are
     * null-checked through Intrinsics and throw if null.
     */
    public PopularPodcastRanking(String snapshotGeneratedAt, Map idRanks, Map titleRanks, boolean fromCache) {
        Intrinsics.checkNotNullParameter(idRanks, "idRanks");
        Intrinsics.checkNotNullParameter(titleRanks, "titleRanks");
        Intrinsics.checkNotNullParameter(snapshotGeneratedAt, "snapshotGeneratedAt");
        this.idRanks = idRanks;
        this.titleRanks = titleRanks;
        this.fromCache = fromCache;
        this.snapshotGeneratedAt = snapshotGeneratedAt;
    }

    /**
     * When the mask has its 8 bit set, snapshotGeneratedAt becomes ""; fromCache is always false.
     * For example, mask 8 gives ("", idRanks, titleRanks, false), while mask 0 keeps the passed
     * timestamp.
     */
    public PopularPodcastRanking(Map idRanks, Map titleRanks, String snapshotGeneratedAt, int mask) {
        this((mask & 8) != 0 ? "" : snapshotGeneratedAt, idRanks, titleRanks, false);
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PopularPodcastRanking)) {
            return false;
        }
        PopularPodcastRanking ranking = (PopularPodcastRanking) obj;
        if (!Intrinsics.areEqual(this.idRanks, ranking.idRanks)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.titleRanks, ranking.titleRanks)) {
            return false;
        }
        if (this.fromCache != ranking.fromCache) {
            return false;
        }
        if (!Intrinsics.areEqual(this.snapshotGeneratedAt, ranking.snapshotGeneratedAt)) {
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        int hashCode = this.idRanks.hashCode() * 31;
        int hashCode2 = (this.titleRanks.hashCode() + hashCode) * 31;
        // Fields are folded in order with the multiplier 31. 1231 and 1237 are the standard
        // Boolean hash codes for true and false.
        return this.snapshotGeneratedAt.hashCode() + ((hashCode2 + (this.fromCache ? 1231 : 1237)) * 31);
    }

    @Override
    public final String toString() {
        Map map = this.idRanks;
        Map map2 = this.titleRanks;
        boolean z = this.fromCache;
        String str = this.snapshotGeneratedAt;
        StringBuilder sb = new StringBuilder("PopularPodcastRanking(idRanks=");
        sb.append(map);
        sb.append(", titleRanks=");
        sb.append(map2);
        sb.append(", fromCache=");
        sb.append(z);
        sb.append(", snapshotGeneratedAt=");
        sb.append(str);
        sb.append(")");
        return sb.toString();
    }

    /**
     * component1 to component3 return idRanks, titleRanks and fromCache in that order, for
     * destructuring.
     */
    public final Map<String, Integer> component1() {
        return idRanks;
    }

    public final Map<String, Integer> component2() {
        return titleRanks;
    }

    public final boolean component3() {
        return fromCache;
    }
}
