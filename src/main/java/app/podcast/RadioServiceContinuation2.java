/*
 * Carries a repository, the search text, the last result and a step label for
 * RadioService.findPodcast, and on d calls findPodcast again with itself.
 */
package app.podcast;

import com.ralbelix.bbcradioplayer.RadioService;

/**
 * Resumption state for RadioService.findPodcast.
 */
public final class RadioServiceContinuation2 extends x4.c_2 {
    public PodcastRepository repository;
    public String text;
    public Object result;
    public int label;
    public final RadioService this$0;

    public RadioServiceContinuation2(RadioService radioService, x4.c_2 continuation) {
        super(continuation);
        this.this$0 = radioService;
    }

    @Override
    public final Object d(Object obj) {
        this.result = obj;
        // Sets the sign bit of label while keeping its lower 31 bits, before findPodcast is
        // entered again.
        this.label |= Integer.MIN_VALUE;
        // The saved repository and text are passed again when resuming.
        return RadioService.findPodcast(this.this$0, this.repository, this.text, this);
    }
}
