/*
 * Value holder for one episode's searchable text. Equality, hashing and the text form are built
 * from episodeId, podcastId, title, description and pubDate. id always holds the same value as
 * episodeId and is not used by the other methods.
 */
package app.search;

import helpers.TextHelpers;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeFts {
    public final String episodeId;
    public final String id;
    public final String podcastId;
    public final String title;
    public final String description;
    public final String pubDate;

    public EpisodeFts(String episodeId, String podcastId, String title, String description, String pubDate) {
        Intrinsics.checkNotNullParameter(pubDate, "pubDate");
        // id and episodeId are assigned the same reference.
        this.episodeId = this.id = episodeId;
        this.podcastId = podcastId;
        this.title = title;
        this.description = description;
        this.pubDate = pubDate;
    }

    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof EpisodeFts)) {
            return false;
        }
        EpisodeFts episode = (EpisodeFts) obj;
        // Intrinsics.areEqual treats two nulls as equal, so equals tolerates null fields.
        return Intrinsics.areEqual(this.episodeId, episode.episodeId) && Intrinsics.areEqual(this.podcastId, episode.podcastId) && Intrinsics.areEqual(this.title, episode.title) && Intrinsics.areEqual(this.description, episode.description) && Intrinsics.areEqual(this.pubDate, episode.pubDate);
    }

    public final int hashCode() {
        // Starts from episodeId's hash times 31 and folds in podcastId, title and description,
        // then adds pubDate's hash; episodeId and pubDate must be non-null for this call.
        return this.pubDate.hashCode() + TextHelpers.hashStep(TextHelpers.hashStep(TextHelpers.hashStep(this.episodeId.hashCode() * 31, 31, this.podcastId), 31, this.title), 31, this.description);
    }

    public final String toString() {
        StringBuilder sb = new StringBuilder("EpisodeFts(episodeId=");
        sb.append(this.episodeId);
        sb.append(", podcastId=");
        sb.append(this.podcastId);
        sb.append(", title=");
        sb.append(this.title);
        sb.append(", description=");
        sb.append(this.description);
        sb.append(", pubDate=");
        // Yields, for example, "EpisodeFts(episodeId=e1, podcastId=p1, title=T, description=D,
        // pubDate=X)".
        return TextHelpers.appendAndToString(sb, this.pubDate, ")");
    }
}
