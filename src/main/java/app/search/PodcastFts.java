/*
 * Value holder for a podcast's searchable id, title and description, with equality over all three
 * fields and matching hashCode and toString.
 */
package app.search;

import helpers.TextHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class PodcastFts {
    public final String podcastId;
    public final String title;
    public final String description;

    public PodcastFts(String podcastId, String title, String description) {
        this.podcastId = podcastId;
        this.title = title;
        this.description = description;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof PodcastFts)) {
            return false;
        }
        PodcastFts podcastFts = (PodcastFts) obj;
        // Intrinsics.areEqual treats two nulls as equal, so equals accepts null fields.
        return Intrinsics.areEqual(this.podcastId, podcastFts.podcastId) && Intrinsics.areEqual(this.title, podcastFts.title) && Intrinsics.areEqual(this.description, podcastFts.description);
    }

    public final int hashCode() {
        // Calls hashCode directly on podcastId and description, so both must be non-null when
        // hashing, unlike equals.
        return this.description.hashCode() + TextHelpers.hashStep(this.podcastId.hashCode() * 31, 31, this.title);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("PodcastFts(podcastId=");
        sb.append(this.podcastId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", description=");
        // Yields, for example, "PodcastFts(podcastId=p1, title=T, description=D)".
        return TextHelpers.appendAndToString(sb, this.description, ")");
    }
}
