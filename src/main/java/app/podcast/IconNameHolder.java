/*
 * Pairs an icon view with a text view so both can be kept and passed around together, with
 * value-style equals, hashCode and toString.
 */
package app.podcast;

import android.widget.ImageView;
import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

public final class IconNameHolder {
    public final ImageView icon;
    public final TextView name;

    public IconNameHolder(ImageView imageView, TextView textView) {
        this.icon = imageView;
        this.name = textView;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this != obj) {
            return (obj instanceof IconNameHolder) && Intrinsics.areEqual(this.icon, ((IconNameHolder) obj).icon) && Intrinsics.areEqual(this.name, ((IconNameHolder) obj).name);
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // The hash is 31 times the icon hash plus the name hash, and holders that are equal give
        // equal hashes because equals compares the same two fields.
        return this.name.hashCode() + (this.icon.hashCode() * 31);
    }

    @Override
    public final String toString() {
        return "Holder(icon=" + this.icon + ", name=" + this.name + ")";
    }
}
