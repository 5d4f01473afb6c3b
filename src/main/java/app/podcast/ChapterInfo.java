/*
 * Immutable holder of one url string, fixed at construction.
 */
package app.podcast;

/**
 * An episode's Chapter entry as EpisodeComparator kinds 23 and 24 sort it: those with a url first.
 */
public final class ChapterInfo {
    public final String url;

    public ChapterInfo(String url) {
        this.url = url;
    }
}
