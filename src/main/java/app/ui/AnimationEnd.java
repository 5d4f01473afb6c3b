/*
 * Dispatches an animation's end action on kind. Case 14 starts a new 80 ms animation back to scale
 * 1 from wherever the button's scale now stands.
 */
package app.ui;

import app.podcast.EpisodeListFragment;

/** End action of an animation, picked by kind: 14 springs the pressed play button back to full size. */
public final class AnimationEnd implements Runnable {
    public final int kind;
    public final Object target;

    public AnimationEnd(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        // target is cast to EpisodeListFragment only in case 14, so other kinds accept any object.
        switch (kind) {
            case 14:
                ((EpisodeListFragment) target).playButton.animate().scaleX(1.0f).scaleY(1.0f).setDuration(80L).start();
                return;
            default:
                return;
        }
    }
}
