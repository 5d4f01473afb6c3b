/*
 * List row that wraps one episode. Equality, hash and text form are all delegated to that episode,
 * so two rows holding equal episodes count as the same item.
 */
package app.podcast;

import kotlin.jvm.internal.Intrinsics;

public final class EpisodeRow extends ListRow {
    public final Episode episode;

    public EpisodeRow(Episode episode) {
        // Throws at once on a null episode, which lets equals and hashCode call into it without
        // their own null checks.
        Intrinsics.checkNotNullParameter(episode, "episode");
        this.episode = episode;
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EpisodeRow)) {
            return false;
        }
        EpisodeRow episodeRow = (EpisodeRow) other;
        if (Intrinsics.areEqual(episode, episodeRow.episode)) {
            return true;
        }
        return false;
    }

    @Override
    public final int hashCode() {
        return episode.hashCode();
    }

    @Override
    public final String toString() {
        return "EpisodeRow(episode=" + this.episode + ")";
    }
}
