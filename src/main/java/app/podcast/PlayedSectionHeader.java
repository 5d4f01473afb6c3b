/*
 * List row for a section header carrying an item count, an expanded flag and an all-loaded flag,
 * compared, hashed and printed by value on all three fields.
 */
package app.podcast;

public final class PlayedSectionHeader extends ListRow {
    public final boolean expanded;
    public final boolean allLoaded;
    public final int count;

    public PlayedSectionHeader(int count, boolean expanded, boolean allLoaded) {
        this.count = count;
        this.expanded = expanded;
        this.allLoaded = allLoaded;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof PlayedSectionHeader)) return false;
        PlayedSectionHeader playedSectionHeader = (PlayedSectionHeader) obj;
        return this.count == playedSectionHeader.count
                && this.expanded == playedSectionHeader.expanded
                && this.allLoaded == playedSectionHeader.allLoaded;
    }

    @Override
    public final int hashCode() {
        // Mixes the fields with multiplier 31 and the Boolean.hashCode constants 1231 for true and
        // 1237 for false; count 2, expanded true, allLoaded false gives ((62+1231)*31)+1237 =
        // 41320.
        return (((this.count * 31) + (this.expanded ? 1231 : 1237)) * 31) + (this.allLoaded ? 1231 : 1237);
    }

    @Override
    public final String toString() {
        return "PlayedSectionHeader(count=" + this.count + ", expanded=" + this.expanded + ", allLoaded=" + this.allLoaded + ")";
    }
}
