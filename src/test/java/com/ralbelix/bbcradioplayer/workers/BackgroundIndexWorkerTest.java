/*
 * A Robolectric test that drives the search-indexing interval from the settings screen and checks
 * the work WorkManager runs. With WorkManager initialized, it opens the indexing section and picks
 * dropdown position 1. It polls the episode full-text database until a search finds the expected
 * episode. It then picks position 0, sends a boot-completed broadcast, and requires every unit of
 * the unique scheduled indexing work to be cancelled.
 */
package com.ralbelix.bbcradioplayer.workers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.AdapterView;

import androidx.work.Configuration;
import androidx.work.WorkInfo;
import androidx.work.WorkManager;

import com.ralbelix.bbcradioplayer.R;
import com.ralbelix.bbcradioplayer.SettingsDetailActivity;

import java.util.List;

import app.search.EpisodeDatabase;
import app.search.EpisodeFts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Indexing set in Settings › Search indexing, run by WorkManager, makes the stand-in's episodes findable; Never cancels it, and a restart leaves it off. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundIndexWorkerTest {
    @Test
    public void indexingSetInSettingsMakesTheEpisodeFindableAndNeverCancelsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // On a device the manifest's startup provider does this; Robolectric doesn't run it.
        WorkManager.initialize(app, new Configuration.Builder().build());
        SettingsDetailActivity settings = Robolectric.buildActivity(SettingsDetailActivity.class,
                new Intent(app, SettingsDetailActivity.class).putExtra("section", "indexing")).setup().get();
        // Calls the dropdown's item-click listener directly instead of opening its popup. Passing
        // null for the parent and view works only as long as the listener reads just the position
        // and id.
        AdapterView.OnItemClickListener interval = ((android.widget.AutoCompleteTextView) settings.findViewById(R.id.index_interval_dropdown)).getOnItemClickListener();
        interval.onItemClick(null, null, 1, 1);
        EpisodeDatabase db = EpisodeDatabase.Companion.getInstance(app);
        List<EpisodeFts> hits = null;
        // Polls up to 400 times at 50 ms, about twenty seconds, until the indexed episodes return
        // a hit.
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            // Searches for "Patagonia", keeping at most 10 hits.
            hits = EpisodeDatabase.Companion.search(db, "Patagonia", 10);
            if (!hits.isEmpty()) break;
            Thread.sleep(50);
        }
        assertTrue(hits.stream().anyMatch(hit -> hit.episodeId.equals("e02glacier")));

        interval.onItemClick(null, null, 0, 0);
        // The broadcast is addressed to the app's own package, so its boot receiver runs on the
        // idle that follows, before the work is inspected.
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
        List<WorkInfo> work = WorkManager.getInstance(app).getWorkInfosForUniqueWork("podcast_indexing_scheduled").get();
        // An empty list fails as well, and the message prints the work infos when the check fails.
        assertTrue(String.valueOf(work), !work.isEmpty() && work.stream().allMatch(info -> info.getState() == WorkInfo.State.CANCELLED));
    }
}
