/*
 * Runnable that, when run, has the captured PodcastsFragment refresh its empty-state text against
 * its recycler list, but only if the fragment's r() check passes. The fragment, text view, list
 * and mode are all fixed at construction, so the task can be created now and run later without
 * further arguments.
 */
package app.podcast;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class EmptyStateRunnable implements Runnable {
    public final int mode;
    public final PodcastsFragment owner;
    public final RecyclerView recyclerView;
    public final TextView emptyState;

    /**
     * Only stores the references; nothing is checked or touched until run() executes.
     */
    public EmptyStateRunnable(PodcastsFragment podcastsFragment, TextView textView, RecyclerView recyclerView, int mode) {
        this.mode = mode;
        this.owner = podcastsFragment;
        this.emptyState = textView;
        this.recyclerView = recyclerView;
    }

    @Override
    public final void run() {
        int mode = this.mode;
        RecyclerView recyclerView = this.recyclerView;
        TextView textView = this.emptyState;
        PodcastsFragment podcastsFragment = this.owner;
        // Both the mode 0 case and every other mode take the same path, so mode never changes the
        // outcome; updateEmptyState is skipped whenever r() returns false.
        switch (mode) {
            case 0:
                if (podcastsFragment.r()) {
                    podcastsFragment.updateEmptyState(textView, recyclerView);
                    return;
                }
                return;
            default:
                if (podcastsFragment.r()) {
                    podcastsFragment.updateEmptyState(textView, recyclerView);
                    return;
                }
                return;
        }
    }
}
