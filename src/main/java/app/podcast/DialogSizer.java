/*
 * Runnable that shrinks an oversized scroll view to maxHeight and then resizes the window to
 * match.
 */
package app.podcast;

import android.util.DisplayMetrics;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ScrollView;

/**
 * Posted once the description dialog is laid out: caps its scroll view at maxHeight, then lets the
 * window wrap the capped content at the width it was given.
 */
public final class DialogSizer implements Runnable {
    public final EpisodeDescriptionDialog dialog;
    public final int maxHeight;
    public final DisplayMetrics metrics;
    public final Window window;

    public DialogSizer(EpisodeDescriptionDialog dialog, int maxHeight, DisplayMetrics metrics, Window window) {
        this.dialog = dialog;
        this.maxHeight = maxHeight;
        this.metrics = metrics;
        this.window = window;
    }

    @Override
    public final void run() {
        ScrollView scrollView = dialog.scrollView;
        // Nothing changes when the view is gone or already fits, for example 400 px of content
        // with a maxHeight of 600.
        if (scrollView == null || scrollView.getHeight() <= maxHeight) {
            return;
        }
        ViewGroup.LayoutParams params = scrollView.getLayoutParams();
        params.height = maxHeight;
        scrollView.setLayoutParams(params);
        int width = window.getAttributes().width;
        // A width of 0, MATCH_PARENT (-1) or WRAP_CONTENT (-2) falls back to the screen width from
        // metrics; the height wraps, so the window shrinks to the capped view.
        window.setLayout(width > 0 ? width : metrics.widthPixels, WindowManager.LayoutParams.WRAP_CONTENT);
    }
}
