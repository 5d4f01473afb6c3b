/*
 * List item holding one EpisodeEntry, with value equality that delegates to that entry: two items
 * are equal when their entries are equal, and hashCode is the entry's hashCode, so the two stay
 * consistent.
 */
package app.podcast;

import kotlin.jvm.internal.Intrinsics;

public final class EntryItem extends BaseHolder {
    public final EpisodeEntry entry;

    public EntryItem(EpisodeEntry listEntry) {
        super();
        Intrinsics.checkNotNullParameter(listEntry, "entry");
        this.entry = listEntry;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj
                || ((obj instanceof EntryItem) && Intrinsics.areEqual(this.entry, ((EntryItem) obj).entry));
    }

    @Override
    public final int hashCode() {
        return this.entry.hashCode();
    }

    @Override
    public final String toString() {
        return "EntryItem(entry=" + this.entry + ")";
    }
}
