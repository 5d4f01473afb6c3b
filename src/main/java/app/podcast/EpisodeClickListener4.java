/*
 * Routes a click on an episode row to the owning EpisodeListFragment and passes that fragment's
 * currentEpisode as it is at the time of the click. Indexes 0, 1 and 2 run the same logic: the
 * optional clickInterceptor is asked first, and onEpisodeClick runs only when the interceptor is
 * absent or answers false.
 */
package app.podcast;

import android.view.View;

/**
 * Click listener for an episode row; the index selects the variant.
 */
public final class EpisodeClickListener4 implements View.OnClickListener {
    public final EpisodeListFragment owner;
    public final int index;
    public EpisodeClickListener4(EpisodeListFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }
    @Override
    public final void onClick(View view) {
        switch (index) {
        case 0: {
            EpisodeListFragment epList = owner;
            E4.l_2 callback = epList.clickInterceptor;
            // The interceptor may consume the click before the default handler runs
            if (!(callback != null && (Boolean) callback.b(epList.currentEpisode)))
                epList.onEpisodeClick.b(epList.currentEpisode);
            break;
        }
        case 1: {
            EpisodeListFragment ep2 = owner;
            E4.l_2 callback = ep2.clickInterceptor;
            if (!(callback != null && (Boolean) callback.b(ep2.currentEpisode)))
                ep2.onEpisodeClick.b(ep2.currentEpisode);
            break;
        }
        case 2: {
            EpisodeListFragment ep3 = owner;
            E4.l_2 callback = ep3.clickInterceptor;
            if (!(callback != null && (Boolean) callback.b(ep3.currentEpisode)))
                ep3.onEpisodeClick.b(ep3.currentEpisode);
            break;
        }
        // Any other index only notifies clickInterceptor and ignores its answer. onEpisodeClick is
        // never called on this path, and nothing happens when the interceptor is null.
        default: {
            EpisodeListFragment ep = owner;
            E4.l_2 callback = ep.clickInterceptor;
            if (callback != null) callback.b(ep.currentEpisode);
            break;
        }
        }
    }
}
