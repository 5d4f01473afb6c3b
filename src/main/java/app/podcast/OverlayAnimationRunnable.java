/*
 * Runnable that animates MainActivity's stationsContent back to translationX 0 and alpha 1 over
 * the stored duration, then hands the activity, overlay view and container to a SmallTaskRunnable
 * in mode 4 as the end action.
 */
package app.podcast;

import android.view.View;
import android.view.ViewGroup;

import com.ralbelix.bbcradioplayer.MainActivity;

import kotlin.jvm.internal.Intrinsics;

/* Slides the stations content back in, then runs the overlay cleanup. */
public final class OverlayAnimationRunnable implements Runnable {
    public final MainActivity activity;
    public final long duration;
    public final View overlayView;
    public final ViewGroup container;

    public OverlayAnimationRunnable(MainActivity mainActivity, long duration, View overlayView, ViewGroup container) {
        this.activity = mainActivity;
        this.duration = duration;
        this.overlayView = overlayView;
        this.container = container;
    }

    public final void run() {
        MainActivity mainActivity = this.activity;
        long duration = this.duration;
        View overlay = this.overlayView;
        ViewGroup viewGroup = this.container;
        int flag = MainActivity.INIT_FLAG;
        Intrinsics.checkNotNullParameter(mainActivity, "this$0");
        Intrinsics.checkNotNullParameter(overlay, "$overlayView");
        View stationsContent = mainActivity.stationsContent;
        // stationsContent must already be assigned; when it is null the run throws an
        // uninitialized-property exception and no animation starts.
        if (stationsContent != null) {
            // A ViewPropertyAnimator end action runs only when the animation ends normally, so a
            // cancelled slide skips the mode 4 task.
            stationsContent.animate().translationX(0.0f).alpha(1.0f).setDuration(duration).withEndAction(new SmallTaskRunnable(mainActivity, overlay, viewGroup, 4)).start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("stationsContent");
            throw null;
        }
    }
}
