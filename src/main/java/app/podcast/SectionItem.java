/*
 * List row for a section header holding a title and a count; equality and hashing use both fields.
 */
package app.podcast;

import kotlin.jvm.internal.Intrinsics;

public final class SectionItem extends ListItem {
    public final int count;
    public final String title;

    public SectionItem() {
        String title = "Episode";
        this.title = title;
        this.count = -1;
    }

    /**
     * title is not null-checked, but hashCode calls title.hashCode(), so a null title makes
     * hashing throw.
     */
    public SectionItem(String str, int i) {
        this.title = str;
        this.count = i;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof SectionItem)) {
            return false;
        }
        SectionItem other = (SectionItem) obj;
        if (!Intrinsics.areEqual(this.title, other.title)) {
            return false;
        }
        return this.count == other.count;
    }

    @Override
    public final int hashCode() {
        // Example: title "A" (hash 65) with count 3 gives 65 × 31 + 3 = 2018.
        return this.title.hashCode() * 31 + this.count;
    }

    @Override
    public final String toString() {
        return "Section(title=" + this.title + ", count=" + this.count + ")";
    }
}
