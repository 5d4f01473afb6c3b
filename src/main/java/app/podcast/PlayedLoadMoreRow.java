/*
 * List row that carries a count of remaining played episodes. It is compared, hashed and printed
 * by that count alone.
 */
package app.podcast;

public final class PlayedLoadMoreRow extends ListRow {
    public final int remainingCount;

    public PlayedLoadMoreRow(int remainingCount) {
        this.remainingCount = remainingCount;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlayedLoadMoreRow)) {
            return false;
        }
        PlayedLoadMoreRow playedLoadMoreRow = (PlayedLoadMoreRow) other;
        if (remainingCount == playedLoadMoreRow.remainingCount) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        // The count itself is the hash, which agrees with equals: two rows of 5 are equal and both
        // hash to 5.
        return remainingCount;
    }

    @Override
    public final String toString() {
        return k0.b_2.k(new StringBuilder("PlayedLoadMore(remainingCount="), remainingCount, ")");
    }
}
