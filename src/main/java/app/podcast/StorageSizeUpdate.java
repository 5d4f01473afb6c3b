package app.podcast;

import android.widget.TextView;

/** Shows the storage counts that StorageUsageUpdater read, on the UI thread. */
public final class StorageSizeUpdate implements Runnable {
    public final TextView downloadsView;
    public final int downloadCount;
    public final TextView episodesView;
    public final int episodeCount;

    public StorageSizeUpdate(TextView downloadsView, int downloadCount, TextView episodesView, int episodeCount) {
        this.downloadsView = downloadsView;
        this.downloadCount = downloadCount;
        this.episodesView = episodesView;
        this.episodeCount = episodeCount;
    }

    @Override
    public void run() {
        downloadsView.setText("Downloaded episodes: " + downloadCount);
        episodesView.setText("Indexed episodes: " + episodeCount);
    }
}
