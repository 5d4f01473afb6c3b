package app.podcast;

import com.ralbelix.bbcradioplayer.RadioService;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

// Continuation state for RadioService's suspending load.
public final class RadioServiceContinuation extends ContinuationImpl {
    public RadioService playingService;
    public PodcastRepository settingsRepository;
    public Podcast session;
    public Object result;
    public int labelState;
    public final RadioService service;

    public RadioServiceContinuation(RadioService service, ContinuationImpl completion) {
        super(completion);
        this.service = service;
    }

    @Override
    public final Object invokeSuspend(Object o) {
        result = o;
        // Sets the top bit of labelState and keeps the others, then re-enters findPlayableEpisode
        // with this continuation and the saved arguments.
        labelState |= Integer.MIN_VALUE;
        return RadioService.findPlayableEpisode(service, settingsRepository, session, this);
    }
}
