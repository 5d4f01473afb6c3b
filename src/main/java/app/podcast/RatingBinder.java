/*
 * Wraps one call to a suspend function as a resumable coroutine object. a makes a fresh copy for
 * each new continuation, and d runs call once. call passes the object itself as the continuation,
 * so a suspended call resumes back into d.
 */
package app.podcast;

import android.widget.RatingBar;
import android.widget.TextView;

/** Runs bindRating(fragment, podcast, label, bar) as the coroutine the detail screen launches; RatingDialogContinuation runs its dialog the same way. */
public class RatingBinder extends x4.i_2 implements E4.p_2 {
    public final PodcastDetailFragment fragment;
    public final Podcast podcast;
    public final TextView ratingText;
    public final RatingBar ratingBar;
    /**
     * 0 until call has run, then 1; a resumed d sees 1, skips the call and returns Unit.
     */
    public int label;

    public RatingBinder(PodcastDetailFragment fragment, Podcast podcast, TextView ratingText, RatingBar ratingBar, v4.d_2 continuation) {
        super(continuation);
        this.fragment = fragment;
        this.podcast = podcast;
        this.ratingText = ratingText;
        this.ratingBar = ratingBar;
    }

    @Override
    public v4.d_2 a(Object obj, v4.d_2 continuation) {
        return new RatingBinder(fragment, podcast, ratingText, ratingBar, continuation);
    }

    @Override
    public final Object d(Object result) {
        kotlin.ResultKt.throwOnFailure(result);
        if (label == 0) {
            label = 1;
            Object r = call();
            // A suspended call hands the marker up so the caller waits.
            if (r == kotlin.coroutines.intrinsics.IntrinsicsKt.getCOROUTINE_SUSPENDED()) return r;
        }
        return kotlin.Unit.INSTANCE;
    }

    /** The suspend function this coroutine runs, with itself as its continuation. */
    Object call() {
        return RatingBinderKt.bindRating(fragment, podcast, ratingText, ratingBar, this);
    }
}
