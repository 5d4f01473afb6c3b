package app.podcast;

/**
 * An episode's Image entry as EpisodeComparator kinds 25 and 26 sort it: those with a url first.
 */
public final class ImageInfo {
    public final String url;

    public ImageInfo(String url) {
        this.url = url;
    }
}
