package androidx.emoji2.text;

import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.podcast.ActionClickListener;
import app.podcast.PodcastTaskLambda;

/**
 * The app's runnable for several small jobs, picked by kind:
 * 4 removes the slide-in overlay from its container once the content has slid back;
 * 6 runs after the podcast description is laid out and shows the collapse control, wired to the
 * description toggle, only when the text does not fit.
 */
public final class k_2 implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int d;

    public k_2(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = kind;
    }

    @Override
    public final void run() {
        switch (d) {
            case 4: {
                View overlay = (View) b;
                ViewGroup container = (ViewGroup) c;
                if (container != null) {
                    container.removeView(overlay);
                }
                return;
            }
            case 6: {
                TextView descView = (TextView) a;
                View collapseView = (View) b;
                Layout layout = descView.getLayout();
                boolean overflows = layout != null && layout.getLineCount() > 0
                        && (layout.getEllipsisCount(layout.getLineCount() - 1) > 0
                        || layout.getLineCount() > descView.getMaxLines());
                if (overflows) {
                    collapseView.setVisibility(View.VISIBLE);
                    collapseView.setOnClickListener(new ActionClickListener((PodcastTaskLambda) c, 0));
                } else {
                    collapseView.setVisibility(View.GONE);
                }
                return;
            }
            default:
                return;
        }
    }
}
