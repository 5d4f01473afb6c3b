/*
 * Reports the outcome of a settings import or a subscription change to the user, choosing by kind.
 * Both import branches dismiss the progress dialog, show a long toast and reapply the stored
 * theme. The MainActivity branch then reloads settings, stations, podcasts and favourites before
 * recreating the activity. The subscription branch shows only a short toast naming the podcast.
 */
package app.podcast;

import android.content.Context;
import android.content.ContextWrapper;
import android.widget.Toast;

import com.ralbelix.bbcradioplayer.MainActivity;
import com.ralbelix.bbcradioplayer.RadioService;
import com.ralbelix.bbcradioplayer.SettingsDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class ImportResultRunnable implements Runnable {
    /**
     * Chooses the branch in run; the second constructor always sets it to 1.
     */
    public final int kind;
    /**
     * Holds either the progress dialog or the Podcast, cast in run according to kind.
     */
    public final Object subject;
    public final ContextWrapper owner;
    /**
     * For an import it means success; for kind 1 it means subscribed rather than unsubscribed.
     */
    public final boolean flag;

    public ImportResultRunnable(androidx.appcompat.app.AlertDialog dialog, g.j_2 activityRef, boolean ok, int kind) {
        this.kind = kind;
        this.subject = dialog;
        this.owner = activityRef;
        this.flag = ok;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        boolean ok = this.flag;
        ContextWrapper owner = this.owner;
        Object subject = this.subject;
        // 0: import finished in MainActivity, 1: subscription change, otherwise: import finished in settings
        switch (kind) {
            case 0: {
                int initMarker = MainActivity.initMarker;

                androidx.appcompat.app.AlertDialog dialog = (androidx.appcompat.app.AlertDialog) subject;
                MainActivity activity = (MainActivity) owner;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                dialog.dismiss();
                Toast.makeText(activity, ok ? "Import successful" : "Import failed", 1).show();
                // Reads the theme name from private prefs with "system" as the default; the null
                // check below also catches a null return.
                String themePrefs = activity.getSharedPreferences("theme_prefs", 0).getString("selected_theme", "system");
                if (themePrefs == null) {
                    themePrefs = "system";
                }
                DownloadRecorder.applyTheme(themePrefs);
                // All four reloads run on the current instance, and recreate is the last step of
                // this branch.
                activity.reloadSettings();
                activity.reloadStations();
                activity.reloadPodcasts();
                activity.reloadFavorites();
                activity.recreate();
                return;
            }
            case 1: {
                Podcast podcast = (Podcast) subject;
                Intrinsics.checkNotNullParameter(podcast, "$podcast");
                RadioService service = (RadioService) owner;
                Intrinsics.checkNotNullParameter(service, "this$0");
                // ok picks "Subscribed to " or "Unsubscribed from " to go before the podcast title
                // in the short toast.
                Toast.makeText(service, k0.b_2.q(ok ? "Subscribed to " : "Unsubscribed from ", podcast.title), 0).show();
                return;
            }
            // Covers every kind other than 0 and 1; it dismisses, toasts and reapplies the theme,
            // but does not reload or recreate.
            default: {
                int initMarker = SettingsDetailActivity.initMarker;

                androidx.appcompat.app.AlertDialog dialog2 = (androidx.appcompat.app.AlertDialog) subject;
                Context ctx = (SettingsDetailActivity) owner;
                Intrinsics.checkNotNullParameter(ctx, "this$0");
                dialog2.dismiss();
                Toast.makeText(ctx, ok ? "Import successful" : "Import failed", 1).show();
                String themePrefs = ctx.getSharedPreferences("theme_prefs", 0).getString("selected_theme", "system");
                if (themePrefs == null) {
                    themePrefs = "system";
                }
                DownloadRecorder.applyTheme(themePrefs);
            }
        }
    }

    /**
     * Subscription constructor: kind is fixed to 1, so run reads subject as a Podcast and owner as
     * a RadioService.
     */
    public ImportResultRunnable(boolean flag, Podcast subject, RadioService owner) {
        this.kind = 1;
        this.flag = flag;
        this.subject = subject;
        this.owner = owner;
    }
}
