/*
 * Moves a horizontal scroll view in step with an animator; each frame scrolls to the animated
 * Integer value on x, keeping y at 0.
 */
package app.podcast;

import android.animation.ValueAnimator;
import android.widget.HorizontalScrollView;

/** Scrolls the selection-chip row to the animated offset (kind 0 forward, 1 back). */
public final class ScrollAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    public final HorizontalScrollView view;
    public final int kind;

    public ScrollAnimationListener(HorizontalScrollView view, int kind) {
        this.view = view;
        this.kind = kind;
    }

    @Override
    public void onAnimationUpdate(ValueAnimator animation) {
        view.scrollTo((Integer) animation.getAnimatedValue(), 0);
    }
}
