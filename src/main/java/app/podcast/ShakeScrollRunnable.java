/*
 * Runs one of two UI tasks for a PodcastsFragment, chosen by index. Index 0 restores the toolbar
 * and app bar and then shows either the search area or the browse list, depending on searchMode.
 * Any other index shuffles the fragment and logs the error instead of throwing if the shuffle
 * fails.
 */
package app.podcast;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;
import com.ralbelix.bbcradioplayer.R;

public final class ShakeScrollRunnable implements Runnable {
    public final PodcastsFragment owner;
    public final int index;
    public ShakeScrollRunnable(PodcastsFragment owner, int index) {
        this.index = index;
        this.owner = owner;
    }

    @Override
    public final void run() {
        PodcastsFragment podcastsFragment = owner;
        switch (index) {
        case 0:
            View view = podcastsFragment.S;
            // Returns early when S is null, since every view below is looked up from it.
            if (view == null) return;
            AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(R.id.podcasts_app_bar);
            View view2 = view.findViewById(R.id.podcasts_browse);
            View view3 = view.findViewById(R.id.podcasts_search_area);
            ((MaterialToolbar) view.findViewById(R.id.podcasts_toolbar)).setVisibility(0);
            appBarLayout.setVisibility(0);
            if (podcastsFragment.searchMode) {
                view2.setVisibility(8);
                view3.setVisibility(0);
            } else {
                view2.setVisibility(0);
                view3.setVisibility(8);
                RecyclerView recyclerView = (RecyclerView) view.findViewById(R.id.podcasts_list);
                RecyclerView.LayoutManager lm = recyclerView.getLayoutManager();
                LinearLayoutManager layoutManager = (LinearLayoutManager) (lm instanceof LinearLayoutManager ? lm : null);
                // With no LinearLayoutManager, the position is -1 and top defaults to 0, so the
                // bar expands. Position 0 with top 0 also expands it, while position 0 with top
                // -20 (first row partly scrolled off) does not.
                int firstVisiblePosition = layoutManager != null ? layoutManager.findFirstVisibleItemPosition() : -1;
                View childAt = layoutManager != null ? layoutManager.findViewByPosition(firstVisiblePosition) : null;
                int top = childAt != null ? childAt.getTop() : 0;
                // Expand the app bar again when the list is scrolled to the top
                if (firstVisiblePosition <= 0 && top >= 0) appBarLayout.setExpanded(true, false);
            }
            return;
        default:
            // Any Exception from shuffle is caught and logged through Logger.z with its message,
            // so a failed shake-triggered shuffle does not propagate out of run.
            try { podcastsFragment.shuffle(); }
            catch (Exception e) { app.work.Logger.z("Shake shuffle failed: ", e.getMessage(), "PodcastsFragment"); }
            return;
        }
    }
}
