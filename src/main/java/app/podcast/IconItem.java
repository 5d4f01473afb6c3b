/*
 * Value pair of a name and an icon resource id. Two items are equal when both fields match, and
 * the hash is name hash × 31 + id, so equal items hash alike.
 */
package app.podcast;

import kotlin.jvm.internal.Intrinsics;

public final /* data */ class IconItem {
    public final String name;
    public final int iconRes;

    public IconItem(String str, int i) {
        this.name = str;
        this.iconRes = i;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof IconItem)) {
            return false;
        }
        IconItem iconItem = (IconItem) obj;
        if (!Intrinsics.areEqual(this.name, iconItem.name)) {
            return false;
        }
        return this.iconRes == iconItem.iconRes;
    }

    public final int hashCode() {
        return (this.name.hashCode() * 31) + this.iconRes;
    }

    public final String toString() {
        String str = this.name;
        int i = this.iconRes;
        return "Item(name=" + str + ", iconRes=" + i + ")";
    }
}
