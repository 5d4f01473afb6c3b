package com.ralbelix.bbcradioplayer.workers;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import androidx.work.Configuration;
import androidx.work.WorkManager;

import java.util.List;

import app.search.EpisodeDatabase;
import app.search.EpisodeFts;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Indexing scheduled at boot, run by WorkManager, makes the stand-in's episodes findable by the local search. */
@RunWith(RobolectricTestRunner.class)
public class BackgroundIndexWorkerTest {
    @Test
    public void scheduledIndexingMakesTheEpisodeFindable() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // On a device the manifest's startup provider does this; Robolectric doesn't run it.
        WorkManager.initialize(app, new Configuration.Builder().build());
        app.getSharedPreferences("index_prefs", 0).edit().putInt("index_interval_days", 1).commit();
        app.sendBroadcast(new Intent(Intent.ACTION_BOOT_COMPLETED).setPackage(app.getPackageName()));
        EpisodeDatabase db = EpisodeDatabase.Companion.getInstance(app);
        List<EpisodeFts> hits = null;
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            hits = EpisodeDatabase.Companion.search(db, "Patagonia", 10);
            if (!hits.isEmpty()) break;
            Thread.sleep(50);
        }
        assertTrue(hits.stream().anyMatch(hit -> hit.episodeId.equals("e02glacier")));
    }
}
