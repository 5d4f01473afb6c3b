/*
 * Click handler for one episode row. It passes the episode, plus the podcast title and image URL
 * from its history entry, to one of two callbacks held by the HistoryAdapter.
 */
package app.podcast;

import android.view.View;

public final class EpisodeClickListener implements View.OnClickListener {
    public final int kind;
    public final Episode $episode;
    public final HistoryEntry $info;
    public final HistoryAdapter $this_buildEpisodeList;

    /**
     * kind picks the callback: 0 goes to primaryAction, and any other value goes to
     * secondaryAction.
     */
    public EpisodeClickListener(HistoryAdapter episodeListHost, Episode episode, HistoryEntry historyEntry, int kind) {
        this.kind = kind;
        this.$this_buildEpisodeList = episodeListHost;
        this.$episode = episode;
        this.$info = historyEntry;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                // The callback is read from the adapter when the click happens, not when the
                // listener is built.
                kotlin.jvm.functions.Function3 primaryAction = this.$this_buildEpisodeList.primaryAction;
                Episode episode = this.$episode;
                HistoryEntry historyEntry = this.$info;
                primaryAction.invoke(episode, historyEntry.podcastTitle, historyEntry.imageUrl);
                break;
            default:
                kotlin.jvm.functions.Function3 secondaryAction = this.$this_buildEpisodeList.secondaryAction;
                Episode otherEpisode = this.$episode;
                HistoryEntry otherEntry = this.$info;
                secondaryAction.invoke(otherEpisode, otherEntry.podcastTitle, otherEntry.imageUrl);
                break;
        }
    }
}
