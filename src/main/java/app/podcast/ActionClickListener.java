/*
 * Forwards a click on a view to the stored PodcastTaskLambda by calling its c method once; kind 0,
 * kind 1 and any other kind all take that same call.
 */
package app.podcast;

import android.view.View;

public final class ActionClickListener implements View.OnClickListener {
    public final int kind;
    public final PodcastTaskLambda target;

    public ActionClickListener(PodcastTaskLambda podcastTaskLambda, int kind) {
        this.kind = kind;
        this.target = podcastTaskLambda;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                target.c();
                return;
            case 1:
                target.c();
                return;
            default:
                target.c();
                return;
        }
    }
}
