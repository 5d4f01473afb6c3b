/*
 * Listens to an Animator for a MainActivity button and, on end or cancel, hands the stored button,
 * expanded flag and start and end values to MainActivity.applyButtonState; start and repeat only
 * check that the animator is non-null.
 */
package app.podcast;

import android.animation.Animator;

import com.google.android.material.button.MaterialButton;
import com.ralbelix.bbcradioplayer.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/* Puts the button into its final state once the animation ends or is cancelled. */
public final class ButtonAnimatorListener implements Animator.AnimatorListener {
  public final MainActivity activity;
  public final MaterialButton button;
  public final boolean expanded;
  public final float startValue;
  public final float endValue;

  public ButtonAnimatorListener(MainActivity mainActivity, MaterialButton materialButton, boolean expanded, float startValue, float endValue) {
    this.activity = mainActivity;
    this.button = materialButton;
    this.expanded = expanded;
    this.startValue = startValue;
    this.endValue = endValue;
  }

  /**
   * Cancel and end make the same call, so a cancelled animation leaves the button in the same
   * final state as one that ran to completion.
   */
  public final void onAnimationCancel(Animator animator) {
    Intrinsics.checkNotNullParameter(animator, "animation");
    int flag = MainActivity.INIT_FLAG;
    MainActivity.applyButtonState(this.button, this.expanded, this.startValue, this.endValue);
  }

  public final void onAnimationEnd(Animator animator) {
    Intrinsics.checkNotNullParameter(animator, "animation");
    int flag = MainActivity.INIT_FLAG;
    MainActivity.applyButtonState(this.button, this.expanded, this.startValue, this.endValue);
  }

  public final void onAnimationRepeat(Animator animator) {
    Intrinsics.checkNotNullParameter(animator, "animation");
  }

  public final void onAnimationStart(Animator animator) {
    Intrinsics.checkNotNullParameter(animator, "animation");
  }
}
