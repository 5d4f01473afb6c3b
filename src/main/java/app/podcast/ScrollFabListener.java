/*
 * Watches a NestedScrollView for a PodcastDetailFragment. Near the bottom it asks the fragment for
 * more episodes, and past a scroll threshold it shows the FAB, hiding it otherwise.
 */
package app.podcast;

import android.view.View;

import androidx.core.widget.NestedScrollView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

public final class ScrollFabListener implements View.OnScrollChangeListener {

    public final NestedScrollView scrollView;
    public final PodcastDetailFragment fragment;
    public final int threshold;
    public final FloatingActionButton fab;

    public ScrollFabListener(NestedScrollView scrollView, PodcastDetailFragment podcastDetailFragment, int threshold, FloatingActionButton floatingActionButton) {
        this.scrollView = scrollView;
        this.fragment = podcastDetailFragment;
        this.threshold = threshold;
        this.fab = floatingActionButton;
    }

    @Override // android.view.View.OnScrollChangeListener
    public final void onScrollChange(View view, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        NestedScrollView nestedScrollView = this.scrollView;
        PodcastDetailFragment podcastDetailFragment = this.fragment;
        int threshold = this.threshold;
        FloatingActionButton floatingActionButton = this.fab;
        View childAt = nestedScrollView.getChildAt(0);
        // Load more episodes once within 600px of the bottom
        if (childAt != null && childAt.getMeasuredHeight() - (nestedScrollView.getHeight() + scrollY) <= 600 && !podcastDetailFragment.loading && !podcastDetailFragment.endReached) {
            podcastDetailFragment.loadEpisodes(false);
        }
        // threshold is compared with scrollY, so it is in pixels, and scrollY equal to it still
        // hides the FAB.
        if (scrollY > threshold) {
            floatingActionButton.show();
        } else {
            floatingActionButton.hide();
        }
    }
}
