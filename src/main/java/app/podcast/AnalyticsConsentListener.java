/*
 * Applies the answer to an analytics consent dialog. Kind 0 turns analytics on and any other kind
 * turns it off. Both branches then write analytics_first_run as true into the Analytics object's
 * preferences, so the flag is set whichever button was pressed.
 */
package app.podcast;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import kotlin.jvm.internal.Intrinsics;
import app.analytics.Analytics;

public final class AnalyticsConsentListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final Analytics analytics;

    public AnalyticsConsentListener(Analytics analytics, int kind) {
        this.kind = kind;
        this.analytics = analytics;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        Analytics analytics;
        switch (kind) {
            // Kind 0 enables analytics. Each branch saves the flag with apply, which writes
            // asynchronously, so it may not be on disk yet when onClick returns.
            case 0:
                analytics = this.analytics;
                Intrinsics.checkNotNullParameter(analytics, "$analytics");
                analytics.setEnabled(true);
                ((SharedPreferences) analytics.preferences).edit().putBoolean("analytics_first_run", true).apply();
                return;
            default:
                analytics = this.analytics;
                Intrinsics.checkNotNullParameter(analytics, "$analytics");
                analytics.setEnabled(false);
                ((SharedPreferences) analytics.preferences).edit().putBoolean("analytics_first_run", true).apply();
                return;
        }
    }
}
