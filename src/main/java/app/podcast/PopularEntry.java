/*
 * Value record for a ranked item with an id, a name and a play count, where equality covers all
 * three fields. EpisodeComparator kind 28 sorts these records by plays, highest first.
 */
package app.podcast;

import kotlin.jvm.internal.Intrinsics;

public final class PopularEntry {
    public final String id;
    public final String name;
    public final int plays;

    /**
     * The constructor takes plays first, which is not the order the fields are declared or printed
     * in.
     */
    public PopularEntry(int plays, String id, String name) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(name, "name");
        this.id = id;
        this.name = name;
        this.plays = plays;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PopularEntry)) return false;
        PopularEntry that = (PopularEntry) o;
        if (!Intrinsics.areEqual(this.id, that.id)) return false;
        if (!Intrinsics.areEqual(this.name, that.name)) return false;
        return this.plays == that.plays;
    }

    @Override
    public final int hashCode() {
        // Folds id and name with the usual 31 multiplier and adds plays last, with no final
        // multiply.
        return app.work.Logger.combineHash(this.id.hashCode() * 31, 31, this.name) + this.plays;
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PopularEntry(id=");
        sb.append(this.id);
        sb.append(", name=");
        sb.append(this.name);
        sb.append(", plays=");
        return k0.b_2.k(sb, this.plays, ")");
    }
}
