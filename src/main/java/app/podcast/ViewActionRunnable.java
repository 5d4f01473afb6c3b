/*
 * Performs one deferred action on the podcast detail fragment, selected by mode: a scroll hint on
 * the chip row, a list refresh, a UI update, or stopping and releasing the player. Every mode
 * works on the same fragment reference, and modes 1 and 3 both call refreshList.
 */
package app.podcast;

import android.animation.AnimatorSet;
import android.animation.ValueAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.HorizontalScrollView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Deferred actions of the podcast detail screen; the mode picks which one runs.
 */
public final class ViewActionRunnable implements Runnable {

    public final PodcastDetailFragment fragment;

    public final int mode;

    public ViewActionRunnable(PodcastDetailFragment podcastDetailFragment, int i) {
        this.mode = i;
        this.fragment = podcastDetailFragment;
    }

    @Override
    public final void run() {
        PodcastDetailFragment podcastDetailFragment = this.fragment;
        switch (this.mode) {
            case 0: {
                Intrinsics.checkNotNullParameter(podcastDetailFragment, "this$0");
                // Nothing happens when the chip row is null or its content fits. A 900 px child in
                // a 600 px view gives an overflow of 300. A width of 0, as views report before
                // layout, gives no animation.
                HorizontalScrollView horizontalScrollView = podcastDetailFragment.chipScroll;
                if (horizontalScrollView != null) {
                    View childAt = horizontalScrollView.getChildAt(0);
                    int width = childAt != null ? childAt.getWidth() : 0;
                    int width2 = horizontalScrollView.getWidth();
                    int i2 = width - width2;
                    if (i2 < 0) {
                        i2 = 0;
                    }
                    if (i2 > 0) {
                        // Scroll to the end and back to hint that the row can be scrolled
                        ValueAnimator forward = ValueAnimator.ofInt(0, i2);
                        forward.setDuration(400L);
                        forward.setInterpolator(new DecelerateInterpolator());
                        forward.addUpdateListener(new ScrollAnimationListener(horizontalScrollView, 0));
                        ValueAnimator back = ValueAnimator.ofInt(i2, 0);
                        back.setDuration(500L);
                        back.setInterpolator(new AccelerateDecelerateInterpolator());
                        back.addUpdateListener(new ScrollAnimationListener(horizontalScrollView, 1));
                        AnimatorSet playSequentially = new AnimatorSet();
                        // The set is stored on the fragment before it starts, so the fragment
                        // holds the running animation.
                        podcastDetailFragment.selectionAnimator = playSequentially;
                        playSequentially.playSequentially(forward, back);
                        playSequentially.start();
                    }
                }
                return;
            }
            case 1:
                Intrinsics.checkNotNullParameter(podcastDetailFragment, "this$0");
                podcastDetailFragment.refreshList();
                return;
            case 2:
                Intrinsics.checkNotNullParameter(podcastDetailFragment, "this$0");
                podcastDetailFragment.updateUi();
                return;
            case 3:
                podcastDetailFragment.refreshList();
                return;
            default: {
                Intrinsics.checkNotNullParameter(podcastDetailFragment, "this$0");
                PlaybackController playbackController = podcastDetailFragment.player;
                if (playbackController != null) {
                    // pause is called only while the controller reports playing, and release runs
                    // either way. A null player skips both.
                    if (playbackController.playing) {
                        playbackController.pause();
                    }
                    playbackController.release();
                }
                return;
            }
        }
    }
}
