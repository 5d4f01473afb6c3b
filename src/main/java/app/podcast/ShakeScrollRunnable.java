package app.podcast;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.MaterialToolbar;

/**
 * Index 0 restores the toolbar and app bar and picks the search or list view; any other index runs
 * a shuffle.
 */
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
            // The fragment's view may already be gone by the time this posted task runs, and then
            // nothing is done.
            if (view == null) return;
            AppBarLayout appBarLayout = (AppBarLayout) view.findViewById(2131296778);
            View view2 = view.findViewById(2131296775);
            View view3 = view.findViewById(2131296881);
            ((MaterialToolbar) view.findViewById(2131296783)).setVisibility(0);
            appBarLayout.setVisibility(0);
            if (podcastsFragment.searchMode) {
                view2.setVisibility(8);
                view3.setVisibility(0);
            } else {
                view2.setVisibility(0);
                view3.setVisibility(8);
                RecyclerView recyclerView = (RecyclerView) view.findViewById(2131296779);
                r1.K_2 lm = recyclerView.getLayoutManager();
                // Any layout manager that is not a LinearLayoutManager falls back to position -1
                // and top 0. That still counts as at the top and expands the bar.
                LinearLayoutManager layoutManager = (LinearLayoutManager) (lm instanceof LinearLayoutManager ? lm : null);
                int firstVisiblePosition = layoutManager != null ? layoutManager.R0() : -1;
                View childAt = layoutManager != null ? layoutManager.q(firstVisiblePosition) : null;
                int top = childAt != null ? childAt.getTop() : 0;
                // Expand the app bar again when the list is scrolled to the top
                if (firstVisiblePosition <= 0 && top >= 0) appBarLayout.d(true, false, true);
            }
            return;
        default:
            try { podcastsFragment.shuffle(); }
            catch (Exception e) { app.work.Logger.z("Shake shuffle failed: ", e.getMessage(), "PodcastsFragment"); }
            return;
        }
    }
}
