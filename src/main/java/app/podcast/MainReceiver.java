/*
 * Relays a broadcast to a PodcastDetailFragment by posting an EpisodeListTask on the UI thread of
 * owner.M(); caseId picks the task variant.
 */
package app.podcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class MainReceiver extends BroadcastReceiver {
    public final int caseId;
    public final PodcastDetailFragment owner;

    public MainReceiver(PodcastDetailFragment episodeListFragment, int i) {
        this.caseId = i;
        this.owner = episodeListFragment;
    }

    @Override // android.content.BroadcastReceiver
    public final void onReceive(Context context, Intent intent) {
        switch (this.caseId) {
            case 0:
                PodcastDetailFragment episodeListFragment = this.owner;
                // Case 0 acts only when owner.r() returns true and otherwise drops the broadcast.
                // Every other caseId posts variant 4 unconditionally.
                if (episodeListFragment.r()) {
                    episodeListFragment.M().runOnUiThread(new EpisodeListTask(episodeListFragment, 2));
                }
                return;
            default:
                PodcastDetailFragment episodeListFragment2 = this.owner;
                episodeListFragment2.M().runOnUiThread(new EpisodeListTask(episodeListFragment2, 4));
                return;
        }
    }
}
