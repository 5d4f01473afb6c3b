package app.podcast;

import com.ralbelix.bbcradioplayer.NowPlayingActivity;

import kotlin.coroutines.jvm.internal.ContinuationImpl;

/**
 * Keeps the suspended state of the now-playing update between resumptions: saved position, cached
 * activity, result and step label.
 */
public final class NowPlayingContinuation extends ContinuationImpl {
    public NowPlayingActivity cachedActivity;
    public long savedPosition;
    public Object result;
    public int label;
    public final NowPlayingActivity activity;

    public NowPlayingContinuation(NowPlayingActivity nowPlayingActivity, ContinuationImpl completion) {
        super(completion);
        this.activity = nowPlayingActivity;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        this.result = obj;
        // The sign bit of label marks this call as a resumption; the screen is then brought up
        // to date.
        this.label |= 0x80000000;
        this.activity.updatePlaybackUi(); return kotlin.Unit.INSTANCE;
    }
}
