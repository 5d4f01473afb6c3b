/*
 * Carries a pair of nullable epoch bounds, latest and earliest, compared and hashed by value, and
 * exposes them to readers as start (the earliest) and end (the latest).
 */
package app.podcast;

import kotlin.jvm.internal.Intrinsics;

public final class DateBoundsResponse {
    public final Long earliestEpoch;
    public final Long latestEpoch;

    /**
     * Arguments come latest first, then earliest, the reverse of the field order, so passing them
     * swapped silently inverts start and end.
     */
    public DateBoundsResponse(Long latestEpoch, Long earliestEpoch) {
        this.latestEpoch = latestEpoch;
        this.earliestEpoch = earliestEpoch;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DateBoundsResponse)) {
            return false;
        }
        DateBoundsResponse that = (DateBoundsResponse) other;
        if (!Intrinsics.areEqual(this.latestEpoch, that.latestEpoch)) {
            return false;
        }
        return Intrinsics.areEqual(this.earliestEpoch, that.earliestEpoch);
    }

    @Override
    public final int hashCode() {
        Long l = this.latestEpoch;
        // A null bound hashes as 0; the result is hash(latest) × 31 + hash(earliest), over the
        // same two fields that equals compares.
        int hash = (l != null ? l.hashCode() : 0) * 31;
        Long l2 = this.earliestEpoch;
        return hash + (l2 != null ? l2.hashCode() : 0);
    }

    @Override
    public final String toString() {
        return "PubDateBounds(latestEpoch=" + this.latestEpoch + ", earliestEpoch=" + this.earliestEpoch + ")";
    }

    // The names DateBoundsLoader reads (start is the earliest bound, end the latest)
    public final Long getStart() {
        return this.earliestEpoch;
    }

    public final Long getEnd() {
        return this.latestEpoch;
    }
}
