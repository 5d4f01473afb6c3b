/*
 * Stores the value it is resumed with and sets the sign bit of state, then calls
 * repository.fetchEpisodesIfNeeded again with null, false and itself as the continuation.
 */
package app.podcast;

public final class LoadEpisodesContinuation extends x4.c_2 {
    public Object result;
    public int state;
    public final PodcastRepository repository;

    public LoadEpisodesContinuation(PodcastRepository podcastRepository, x4.c_2 continuation) {
        super(continuation);
        this.repository = podcastRepository;
    }

    @Override
    public final Object d(Object obj) {
        this.result = obj;
        this.state |= Integer.MIN_VALUE;
        return this.repository.fetchEpisodesIfNeeded(null, false, this);
    }
}
