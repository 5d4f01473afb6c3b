/*
 * Two independent static helpers. One counts how many tracks in a TrackSelection are blacklisted
 * at the current moment. The other sets or clears a view's tooltip, delegating to TooltipSetter on
 * API 26 and above and otherwise working through TooltipHandler's static pending and active
 * handlers.
 */
package app.work;

import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;

import app.player.selection.TrackSelection;

import app.player.load.VisibleCounts;

import app.widget.TooltipHandler;
import app.widget.TooltipSetter;

public abstract class ViewHelpers {
    /**
     * Reads elapsedRealtime once so every track is checked against the same instant; e.g. 5 tracks
     * with 2 blacklisted give VisibleCounts(5, 2).
     */
    public static VisibleCounts countVisibleItems(TrackSelection trackSelection) {
        long elapsedRealtime = SystemClock.elapsedRealtime();
        int length = trackSelection.length();
        int count = 0;
        for (int i = 0; i < length; i++) {
            if (trackSelection.isBlacklisted(i, elapsedRealtime)) {
                count++;
            }
        }
        return new VisibleCounts(length, count);
    }

    public static void setTooltipText(View view, CharSequence charSequence) {
        if (Build.VERSION.SDK_INT >= 26) {
            TooltipSetter.setTooltipText(view, charSequence);
            return;
        }
        TooltipHandler pendingHandler = TooltipHandler.pendingHandler;
        // A pending handler anchored to this view is cleared before either branch below runs.
        if (pendingHandler != null && pendingHandler.anchor == view) {
            TooltipHandler.setPendingHandler(null);
        }
        // Null or empty text removes the tooltip: an active one on this view is hidden, and the
        // long-click and hover listeners are detached.
        if (TextUtils.isEmpty(charSequence)) {
            TooltipHandler activeHandler = TooltipHandler.activeHandler;
            if (activeHandler != null && activeHandler.anchor == view) {
                activeHandler.hide();
            }
            view.setOnLongClickListener(null);
            view.setLongClickable(false);
            view.setOnHoverListener(null);
        } else {
            // Non-empty text creates a TooltipHandler for the view and text; the instance is not
            // kept here.
            new TooltipHandler(view, charSequence);
        }
    }
}
