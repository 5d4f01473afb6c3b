/*
 * Robolectric tests of podcast subscription refresh and auto-download, each seeded through the
 * shared preferences files and keys the app reads. The first stores a subscription with
 * notifications on, an older newest-episode id and auto-download limited to one. It launches
 * MainActivity so the refresh alarm is scheduled, fires the alarm's pending intent, and waits for
 * both a notification and the download. The second switches auto-download on in the settings
 * screen and waits until an episode is recorded for the subscription. notified is the shared check
 * for posted notifications.
 */
package com.ralbelix.bbcradioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlarmManager;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import java.util.Collections;
import java.util.List;
import java.util.Set;

import app.podcast.DownloadRecorder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The refresh alarm the launcher schedules notifies a subscription's episode newer than the stored one and auto-downloads it. */
@RunWith(RobolectricTestRunner.class)
public class SubscriptionRefreshTest {
    @Test
    public void refreshNotifiesAndDownloadsTheNewEpisode() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Without this grant, notifications would not post on API levels that require the runtime
        // permission.
        shadowOf(app).grantPermissions(Manifest.permission.POST_NOTIFICATIONS);
        Set<String> ids = Collections.singleton("p02science");
        // commit writes synchronously, so the values are in place before any activity or receiver
        // reads them.
        app.getSharedPreferences("podcast_subscriptions", 0).edit().putStringSet("subscribed_ids", ids).putStringSet("notifications_enabled", ids).commit();
        // The stored newest episode is the one before the stand-in's latest (e02glacier).
        app.getSharedPreferences("podcast_last_episode", 0).edit().putString("p02science", "e02clocks").commit();
        app.getSharedPreferences("download_prefs", 0).edit().putBoolean("auto_download_enabled", true).putInt("auto_download_limit", 1)
                .putBoolean("download_on_wifi_only", false).commit();

        // The launcher schedules the refresh alarm; firing it sends the broadcast the receiver takes.
        Robolectric.buildActivity(MainActivity.class).setup();
        // operation is the alarm's PendingIntent, and send delivers the broadcast the refresh
        // receiver handles.
        shadowOf(app.getSystemService(AlarmManager.class)).getNextScheduledAlarm().operation.send();
        NotificationManager manager = app.getSystemService(NotificationManager.class);
        // Both conditions are awaited because posting and downloading finish independently. The
        // loop is capped at 400 rounds of 50 ms, about twenty seconds.
        for (int i = 0; i < 400 && !(notified(manager) && DownloadRecorder.isDownloaded(app, "e02glacier")); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        List<Notification> posted = shadowOf(manager).getAllNotifications();
        // Exactly one notification is expected, for the single newer episode.
        assertEquals(1, posted.size());
        assertEquals("New episode added - Glaciers retreating in Patagonia", posted.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        // The refresh must store the new episode's id under the podcast's key.
        assertEquals("e02glacier", app.getSharedPreferences("podcast_last_episode", 0).getString("p02science", null));
        assertTrue(DownloadRecorder.isDownloaded(app, "e02glacier"));
    }

    @Test
    public void autoDownloadSwitchDownloadsTheNewestEpisodeAsTheRefreshKeepsIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        app.getSharedPreferences("podcast_subscriptions", 0).edit().putStringSet("subscribed_ids", Collections.singleton("p02science")).commit();
        SettingsDetailActivity settings = Robolectric.buildActivity(SettingsDetailActivity.class,
                new Intent(app, SettingsDetailActivity.class).putExtra("section", "subscriptions")).setup().get();
        // Robolectric's network is mobile data: downloads may use it.
        settings.findViewById(R.id.wifi_only_switch).performClick();
        // After Wi-Fi-only is switched off, switching auto-download on is expected to download the
        // newest episode with no refresh alarm fired.
        settings.findViewById(R.id.auto_download_switch).performClick();
        // Waits up to about twenty seconds for the first recorded download.
        for (int i = 0; i < 400 && DownloadRecorder.getDownloadedEpisodes(app, "p02science").isEmpty(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals("e02glacier", DownloadRecorder.getDownloadedEpisodes(app, "p02science").get(0).id);
    }

    /**
     * True once at least one notification has been posted to the shadow manager.
     */
    static boolean notified(NotificationManager manager) {
        return !shadowOf(manager).getAllNotifications().isEmpty();
    }
}
