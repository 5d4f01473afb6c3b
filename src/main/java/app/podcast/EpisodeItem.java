/*
 * List item pairing an episode with the podcast it belongs to. Equality, hashing and the text form
 * all use both fields, so items holding equal episodes and podcasts are interchangeable as keys.
 */
package app.podcast;

import java.util.Objects;

public final class EpisodeItem extends ListItem {
    public final Episode episode;
    public final Podcast podcast;

    public EpisodeItem(Episode episode, Podcast podcast) {
        super();
        this.episode = episode;
        this.podcast = podcast;
    }

    @Override
    public final String toString() {
        return "EpisodeItem(episode=" + this.episode + ", podcast=" + this.podcast + ")";
    }

    @Override
    public final int hashCode() {
        // The hash is the episode hash times 31 plus the podcast hash. A null field throws here,
        // while equals compares nulls without error.
        int result = this.episode.hashCode();
        return result * 31 + this.podcast.hashCode();
    }

    @Override
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof EpisodeItem)) {
            return false;
        } else {
            EpisodeItem item = (EpisodeItem)other;
            if (!Objects.equals(this.episode, item.episode)) {
                return false;
            } else {
                return Objects.equals(this.podcast, item.podcast);
            }
        }
    }
}
