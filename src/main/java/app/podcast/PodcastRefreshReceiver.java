/*
 * Broadcast receiver that tells the RadioService its podcast listings changed; the intent's
 * contents are not read. Mode 0 refreshes only "podcasts". Any other mode refreshes "podcasts",
 * "podcasts_playlists" and "playlist_saved" in turn.
 */
package app.podcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import androidx.media.MediaBrowserServiceCompat;

import com.ralbelix.bbcradioplayer.RadioService;

public final class PodcastRefreshReceiver extends BroadcastReceiver {
    public final int mode;
    public final RadioService service;

    public PodcastRefreshReceiver(RadioService radioService, int mode) {
        this.mode = mode;
        this.service = radioService;
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // Exceptions from notifyChildrenChanged are swallowed, so a failed notify does not
        // propagate out of onReceive.
        switch (this.mode) {
            case 0: {
                try {
                    this.service.notifyChildrenChanged("podcasts");
                    return;
                } catch (Exception ignored) {
                    return;
                }
            }
            default: {
                MediaBrowserServiceCompat service = this.service;
                try {
                    // Each id has its own try, so a failure on one still lets the later ids be
                    // notified.
                    service.notifyChildrenChanged("podcasts");
                } catch (Exception ignored) {
                }
                try {
                    service.notifyChildrenChanged("podcasts_playlists");
                } catch (Exception ignored) {
                }
                try {
                    service.notifyChildrenChanged("playlist_saved");
                } catch (Exception ignored) {
                }
            }
        }
    }
}
