/*
 * Resumes loading from a state callback: while the fragment still has queued queries, any reported
 * state other than 1 calls loadMore.
 */
package app.podcast;

public final class ScrollStateListener extends J3.m_2 {
    public final PodcastsFragment fragment;

    public ScrollStateListener(PodcastsFragment podcastsFragment) {
        this.fragment = podcastsFragment;
    }

    @Override
    public final void a(com.google.android.material.snackbar.BaseTransientBottomBar source, int newState) {
        if (!this.fragment.pendingQueries.isEmpty() && newState != 1) {
            this.fragment.loadMore();
        }
    }
}
