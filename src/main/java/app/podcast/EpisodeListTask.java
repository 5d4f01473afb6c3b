package app.podcast;

/**
 * Work the detail screen's receivers post to the UI thread: kind 2 after a download finished
 * (rows, chips and subscription state), any other kind after played marks changed.
 */
public final class EpisodeListTask implements Runnable {
    public final PodcastDetailFragment fragment;
    public final int kind;

    public EpisodeListTask(PodcastDetailFragment fragment, int kind) {
        this.fragment = fragment;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (!fragment.r()) return;
        switch (kind) {
            case 2:
                fragment.updateUi();
                fragment.updateSelectionBar();
                return;
            default:
                if (fragment.hidePlayed) {
                    fragment.refreshList();
                } else if (fragment.episodeAdapter != null) {
                    fragment.episodeAdapter.l();
                }
                fragment.updateSelectionBar();
        }
    }
}
