/*
 * Downloads the first episode of a feed through DownloadRecorder, waits for its record, checks the
 * stored title and file, then deletes it and checks that both the record and the file are gone.
 * The wait polls isEpisodeDownloaded for up to about 20 s, so the download may finish after
 * downloadEpisode has returned.
 */
package app.podcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** An episode of a feed is downloaded through the stub server, recorded, found locally and deleted. */
@RunWith(RobolectricTestRunner.class)
public class EpisodeDownloadTest {
    @Test
    public void episodeIsDownloadedRecordedAndDeleted() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // Robolectric's network is mobile data: downloads may use it.
        context.getSharedPreferences("download_prefs", 0).edit().putBoolean("download_on_wifi_only", false).commit();
        Episode episode = DownloadRecorder.fetchRssEpisodes("https://podcasts.example/feeds/p03history.rss", "p03history").get(0);

        assertTrue(DownloadRecorder.downloadEpisode(context, episode, "Hidden Pasts", false, true));
        for (int i = 0; i < 400 && !DownloadRecorder.isEpisodeDownloaded(context, episode.id); i++) Thread.sleep(50);

        DownloadedEpisode downloaded = DownloadRecorder.findDownloadedEpisode(context, episode.id);
        assertNotNull(downloaded);
        assertEquals("Hidden Pasts", downloaded.podcastTitle);
        // A positive length shows that bytes reached the disk, not just that an empty file was
        // created.
        assertTrue(new File(downloaded.localFilePath).length() > 0);
        assertTrue(DownloadRecorder.isEpisodeAvailableLocally(context, episode));

        assertTrue(DownloadRecorder.deleteDownload(context, episode.id, false));
        assertFalse(DownloadRecorder.isEpisodeDownloaded(context, episode.id));
        // deleteDownload must remove the file as well as the record.
        assertFalse(new File(downloaded.localFilePath).exists());
    }
}
