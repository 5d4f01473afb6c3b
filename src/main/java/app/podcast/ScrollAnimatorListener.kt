/*
 * Scrolls a HorizontalScrollView horizontally to each Int frame of a ValueAnimator.
 */
package app.podcast

import android.animation.ValueAnimator
import android.widget.HorizontalScrollView

class ScrollAnimatorListener(
    private val scrollView: HorizontalScrollView,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue
        // Both branches set scrollX the same way, so mode has no effect.
        when (mode) {
            0 -> scrollView.scrollX = value as Int
            else -> scrollView.scrollX = value as Int
        }
    }
}
