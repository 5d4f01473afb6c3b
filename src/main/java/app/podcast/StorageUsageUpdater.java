/*
 * Reads the episode and download counts from an EpisodeDatabase and shows them in two text views
 * of the settings screen. a makes a copy bound to a new continuation, and i runs that copy's d. d
 * reads each count separately, then passes both to a StorageSizeUpdate run on the UI thread.
 */
package app.podcast;

import android.widget.TextView;

import com.ralbelix.bbcradioplayer.SettingsDetailActivity;

import app.search.EpisodeDatabase;
import kotlin.Unit;
import kotlin.ResultKt;

public final class StorageUsageUpdater extends x4.i_2 implements E4.p_2 {
    public final EpisodeDatabase stats;
    public final SettingsDetailActivity activity;
    public final TextView firstView;
    public final TextView secondView;

    public StorageUsageUpdater(EpisodeDatabase episodeDatabase, SettingsDetailActivity settingsDetailActivity, TextView textView, TextView textView2, v4.d_2 continuation) {
        super(continuation);
        stats = episodeDatabase;
        activity = settingsDetailActivity;
        firstView = textView;
        secondView = textView2;
    }

    @Override
    public final v4.d_2 a(Object value, v4.d_2 continuation) {
        return new StorageUsageUpdater(stats, activity, firstView, secondView, continuation);
    }

    @Override
    public final Object i(Object scope, Object continuation) {
        StorageUsageUpdater lambda = (StorageUsageUpdater) a((N4.v_2) scope, (v4.d_2) continuation);
        Unit unit = Unit.INSTANCE;
        lambda.d(unit);
        return unit;
    }

    @Override
    public final Object d(Object result) {
        EpisodeDatabase episodeDatabase = stats;
        ResultKt.throwOnFailure(result);
        // Each count stays 0 when it cannot be read
        int downloadCount = 0;
        int episodeCount = 0;
        try {
            // Each read has its own try, so a failing count does not stop the other read.
            episodeCount = episodeDatabase.getEpisodeCount();
        } catch (Exception ignored) {
        }
        try {
            downloadCount = episodeDatabase.getDownloadCount();
        } catch (Exception ignored) {
        }
        // firstView is paired with downloadCount and secondView with episodeCount; runOnUiThread
        // makes the views update on the UI thread whatever thread d runs on.
        activity.runOnUiThread(new StorageSizeUpdate(firstView, downloadCount, secondView, episodeCount));
        return Unit.INSTANCE;
    }
}
