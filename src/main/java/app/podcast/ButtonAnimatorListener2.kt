/*
 * Applies each frame of a ValueAnimator to one MaterialButton, with the mode fixed at construction
 * deciding which property the animated value drives: corner radius, background tint, icon tint or
 * text colour.
 */
package app.podcast

import android.animation.ValueAnimator
import android.content.res.ColorStateList
import com.google.android.material.button.MaterialButton

class ButtonAnimatorListener2(
    private val button: MaterialButton,
    private val mode: Int
) : ValueAnimator.AnimatorUpdateListener {
    override fun onAnimationUpdate(animator: ValueAnimator) {
        val value = animator.animatedValue
        when (mode) {
            // Mode 0 expects a Float and rounds all four corners to that radius; a failed shape
            // update is swallowed, so that frame is skipped.
            0 -> {
                val r = value as Float
                try {
                    val model = com.google.android.material.shape.ShapeAppearanceModel.Builder()
                        .setTopLeftCorner(com.google.android.material.shape.CornerFamily.ROUNDED, r)
                        .setTopRightCorner(com.google.android.material.shape.CornerFamily.ROUNDED, r)
                        .setBottomLeftCorner(com.google.android.material.shape.CornerFamily.ROUNDED, r)
                        .setBottomRightCorner(com.google.android.material.shape.CornerFamily.ROUNDED, r)
                    button.setShapeAppearanceModel(model.build())
                } catch (ignored: Exception) {
                }
            }
            1 -> {
                val color = value as Int
                button.backgroundTintList = ColorStateList.valueOf(color)
            }
            2 -> {
                val color = value as Int
                button.iconTint = ColorStateList.valueOf(color)
            }
            else -> {
                // Every mode other than 0, 1 and 2 sets the text colour and needs an Int animated
                // value.
                val color = value as Int
                button.setTextColor(color)
            }
        }
    }
}
