/*
 * Runs one of several small jobs chosen by d, with a, b and c holding whatever that job needs,
 * cast per case. Kind 4 tidies up after a slide-in overlay. Kind 6 decides whether a description
 * needs its collapse control, and kind 9 restores a backup and reports on the UI thread. Kind 5
 * starts preparing an episode share link on a background thread, and kind 7 applies new show info
 * to the playing station. Any other kind does nothing.
 */
package app.podcast;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.text.Layout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;


import restore.RestoreRunnable;
import kotlin.jvm.internal.Ref;

/**
 * The app's runnable for several small jobs, picked by kind:
 * 4 removes the slide-in overlay from its container once the content has slid back, and gives the
 * station list back its layer, scrolling and item animator;
 * 6 runs after the podcast description is laid out and shows the collapse control, wired to the
 * description toggle, only when the text does not fit;
 * 9 restores a backup from the settings screen (as restore.RestoreRunnable does from the main
 * screen) and hands the dialog and outcome to ImportResultRunnable on the UI thread.
 */
public final class SmallTaskRunnable implements Runnable {
    public final Object a;
    public final Object b;
    public final Object c;
    public final int d;

    public SmallTaskRunnable(Object a, Object b, Object c, int kind) {
        this.a = a;
        this.b = b;
        this.c = c;
        this.d = kind;
    }

    @Override
    public final void run() {
        switch (d) {
            case 4: {
                View overlay = (View) b;
                ViewGroup container = (ViewGroup) c;
                // A null container skips only the removal; the list is restored either way.
                if (container != null) {
                    container.removeView(overlay);
                }
                // The list gets back what the slide took from it (as at the end of the other slide path).
                com.ralbelix.bbcradioplayer.MainActivity activity = (com.ralbelix.bbcradioplayer.MainActivity) a;
                new app.podcast.MainActivityRunnable(activity, 12).run();
                // Cleared only if it still points at this overlay, so an overlay started since is
                // kept.
                if (activity.transitionOverlay == overlay) activity.transitionOverlay = null;
                return;
            }
            case 6: {
                TextView descView = (TextView) a;
                View collapseView = (View) b;
                Layout layout = descView.getLayout();
                // Without a layout yet, the text counts as fitting. Otherwise it overflows when
                // its last line is ellipsized or it has more lines than the max.
                boolean overflows = layout != null && layout.getLineCount() > 0
                        && (layout.getEllipsisCount(layout.getLineCount() - 1) > 0
                        || layout.getLineCount() > descView.getMaxLines());
                if (overflows) {
                    collapseView.setVisibility(View.VISIBLE);
                    collapseView.setOnClickListener(new ActionClickListener((PodcastTaskLambda) c, 0));
                } else {
                    collapseView.setVisibility(View.GONE);
                }
                return;
            }
            case 9: {
                // The import runs on the calling thread; a must be a Context, an Activity and a
                // g.j_2, as it is cast to each.
                boolean ok = RestoreRunnable.importBackup((Context) a, (Uri) b);
                ((Activity) a).runOnUiThread(new ImportResultRunnable((AlertDialog) c, (g.j_2) a, ok, 2));
                return;
            }
            case 5: {
                // The episode to share is resolved; shows progress while the
                // link is made off the main thread.
                com.ralbelix.bbcradioplayer.NowPlayingActivity activity = (com.ralbelix.bbcradioplayer.NowPlayingActivity) a;
                Ref.ObjectRef episodeRef = (Ref.ObjectRef) b;
                app.podcast.Episode episode = (app.podcast.Episode) episodeRef.element;
                // Description and podcast go into fresh refs, which the share thread receives
                // along with the episode ref.
                Ref.ObjectRef descriptionRef = new Ref.ObjectRef();
                descriptionRef.element = episode.description;
                Ref.ObjectRef podcastRef = new Ref.ObjectRef();
                podcastRef.element = c;
                android.app.ProgressDialog dialog = android.app.ProgressDialog.show(activity, null, "Preparing link\u2026", true);
                // The thread gets a handler on the main looper, the dialog and the activity,
                // besides the refs and the title.
                new Thread(new app.podcast.ShareEpisodeRunnable(descriptionRef, episodeRef, podcastRef,
                        new android.os.Handler(android.os.Looper.getMainLooper()), dialog, activity, episode.title)).start();
                return;
            }
            case 7: {
                // Applies a podcast's changed show info, if it is still playing.
                com.ralbelix.bbcradioplayer.RadioService service = (com.ralbelix.bbcradioplayer.RadioService) a;
                // Nothing happens unless b is still the service's current station id; b must be
                // non-null, as equals is called on it.
                if (b.equals(service.currentStationId)) {
                    service.applyShowInfo(app.podcast.StationCatalog.findStation((String) b), (app.podcast.CurrentShow) c);
                    service.refreshStationDisplay((String) b);
                    service.updateMediaMetadata(null, null);
                    service.updateNotification();
                }
                return;
            }
            default:
                return;
        }
    }
}
