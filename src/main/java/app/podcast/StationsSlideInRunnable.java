/*
 * Runs a panel action, then slides the stations content in from a horizontal offset while fading
 * it in. The view is first moved to startOffset and made transparent. It is then animated back to
 * offset 0 and full opacity over 200 ms. A MainActivityRunnable built with 12 runs at the end.
 */
package app.podcast;

import android.view.View;

import com.ralbelix.bbcradioplayer.MainActivity;
import kotlin.jvm.internal.Intrinsics;

public final class StationsSlideInRunnable implements Runnable {
    public final ActionLambda panel;
    public final MainActivity activity;
    public final float startOffset;

    public StationsSlideInRunnable(ActionLambda actionLambda, MainActivity mainActivity, float startOffset) {
        this.panel = actionLambda;
        this.activity = mainActivity;
        this.startOffset = startOffset;
    }

    @Override
    public final void run() {
        int initMarker = MainActivity.initMarker;
        ActionLambda panel = this.panel;
        MainActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        try {
            // A failure in the panel action is ignored, so the slide-in still runs.
            panel.invoke();
        } catch (Exception ignored) {
        }
        // stationsContent is read again before each use; if it was never assigned, the
        // uninitialized-property exception is thrown.
        View view = activity.stationsContent;
        if (view == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stationsContent");
            throw null;
        }
        // Setting the start state before animating gives a fixed origin: with startOffset 300 the
        // view moves from 300 px to 0 while its alpha rises from 0 to 1.
        view.setTranslationX(startOffset);
        View view2 = activity.stationsContent;
        if (view2 == null) {
            Intrinsics.throwUninitializedPropertyAccessException("stationsContent");
            throw null;
        }
        view2.setAlpha(0.0f);
        View view3 = activity.stationsContent;
        if (view3 != null) {
            view3.animate().translationX(0.0f).alpha(1.0f).setDuration(200L).withEndAction(new MainActivityRunnable(activity, 12)).start();
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("stationsContent");
            throw null;
        }
    }
}
