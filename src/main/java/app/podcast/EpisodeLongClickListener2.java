/*
 * Forwards a long click on an episode row to the owning EpisodeListFragment's onEpisodeLongClick
 * callback, passing its currentEpisode. All three branches of the switch do the same thing, so the
 * index does not change the outcome.
 */
package app.podcast;

import android.view.View;

/**
 * Long-click listener for an episode row; every variant forwards the current episode.
 */
public final class EpisodeLongClickListener2 implements View.OnLongClickListener {
    public final EpisodeListFragment owner;
    public final int index;
    public EpisodeLongClickListener2(EpisodeListFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }
    @Override
    public final boolean onLongClick(View view) {
        switch (index) {
        case 0: {
            EpisodeListFragment ep1 = owner;
            E4.l_2 callback = ep1.onEpisodeLongClick;
            if (callback != null) {
                callback.b(ep1.currentEpisode);
                // Returning true tells the view the long click was handled; when no callback is
                // set, returning false reports it as unhandled.
                return true;
            }
            return false;
        }
        case 1: {
            EpisodeListFragment ep2 = owner;
            E4.l_2 callback = ep2.onEpisodeLongClick;
            if (callback != null) {
                callback.b(ep2.currentEpisode);
                return true;
            }
            return false;
        }
        default: {
            EpisodeListFragment ep = owner;
            E4.l_2 callback = ep.onEpisodeLongClick;
            if (callback != null) {
                callback.b(ep.currentEpisode);
                return true;
            }
            return false;
        }
        }
    }
}
