/*
 * List row wrapping one non-null Podcast. Two items are equal exactly when their podcasts are
 * equal, and an item's hash is its podcast's hash.
 */
package app.podcast;

import kotlin.jvm.internal.Intrinsics;

public final class PodcastItem extends ListItem {
    public final Podcast podcast;

    public PodcastItem(Podcast podcast) {
        Intrinsics.checkNotNullParameter(podcast, "podcast");
        this.podcast = podcast;
    }

    @Override
    public final boolean equals(Object o) {
        if (this == o) return true;
        if (!(o instanceof PodcastItem)) return false;
        PodcastItem other = (PodcastItem) o;
        if (!Intrinsics.areEqual(this.podcast, other.podcast)) return false;
        return true;
    }

    @Override
    public final int hashCode() {
        return this.podcast.hashCode();
    }

    @Override
    public final String toString() {
        return "PodcastItem(podcast=" + this.podcast + ")";
    }
}
