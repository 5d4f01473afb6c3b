package app.podcast;

import com.ralbelix.bbcradioplayer.NowPlayingActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the suspended state of updateNowPlaying between resumptions: saved position, cached
 * activity, result and step label.
 */
public final class NowPlayingContinuation extends ContinuationImpl {
    public NowPlayingActivity cachedActivity;
    public long savedPosition;
    public Object result;
    public int label;
    public final NowPlayingActivity activity;

    public NowPlayingContinuation(NowPlayingActivity nowPlayingActivity, ContinuationImpl completion) {
        this.activity = nowPlayingActivity;
        super(completion);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this call as a resumption, so updateNowPlaying continues
        // with this object instead of starting a new one.
        this.label |= 0x80000000;
        return NowPlayingActivity.updateNowPlaying(this.activity, null, this);
    }
}
