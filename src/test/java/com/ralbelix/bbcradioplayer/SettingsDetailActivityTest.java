/*
 * Checks that each settings section writes what its readers read, reaching sections the way a user
 * does: open selects the settings tab on one shared MainActivity, clicks the row with the given
 * title and builds SettingsDetailActivity from the intent that click started. Tests then drive
 * widgets directly and read back the SharedPreferences files, or Robolectric's shadows of
 * AlarmManager, DownloadManager, the content resolver, toasts and dialogs. Background work is
 * awaited by waitFor, which alternates sleeping with idling the main looper, and checkUpdatesAs
 * builds on it.
 */
package com.ralbelix.bbcradioplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.Application;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Looper;
import android.widget.CompoundButton;
import android.widget.ListAdapter;
import android.widget.RadioButton;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import androidx.appcompat.app.AppCompatDelegate;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;

import java.util.Calendar;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import app.analytics.Analytics;
import app.podcast.AudioQuality;
import app.podcast.DownloadRecorder;

/**
 * JUnit makes a new instance for each test, so main and about start out null in every test.
 */
@RunWith(RobolectricTestRunner.class)
public class SettingsDetailActivityTest {
    /**
     * Runs before every test, so the MainActivityTest helper has acted before open builds
     * MainActivity.
     */
    @org.junit.Before
    public void declineTheLaunchUpdateOffer() {
        MainActivityTest.declineTheLaunchUpdateOffer();
    }

    private final Application app = RuntimeEnvironment.getApplication();

    private MainActivity main;

    /** Opens a section the way the user does: MainActivity's settings tab, then the section's row. */
    private SettingsDetailActivity open(String title) {
        // Only the first call builds MainActivity and selects the settings tab; later calls reuse
        // it and rely on that tab still showing its list.
        if (main == null) {
            main = Robolectric.buildActivity(MainActivity.class).setup().get();
            ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_settings);
        }
        android.widget.ListView list = main.findViewById(R.id.settings_list);
        // Every row equal to the title is clicked, with a null view and the position as id; there
        // is no break, and only the first started intent is read below.
        for (int i = 0; i < list.getCount(); i++) {
            if (list.getItemAtPosition(i).equals(title)) {
                list.performItemClick(null, i, i);
            }
        }
        Intent intent = shadowOf(main).getNextStartedActivity();
        // A null intent means no row had this title; the title becomes the failure message.
        assertNotNull(title, intent);
        return Robolectric.buildActivity(SettingsDetailActivity.class, intent).setup().get();
    }

    /**
     * Chooses a dropdown entry without a popup: setText with false skips filtering, then the item
     * listener is called directly with the entry's position, as a tap would. A label not in the
     * adapter fails with the label as message.
     */
    private static void pick(SettingsDetailActivity activity, int id, String label) {
        MaterialAutoCompleteTextView view = activity.findViewById(id);
        ListAdapter adapter = view.getAdapter();
        for (int i = 0; i < adapter.getCount(); i++) {
            if (adapter.getItem(i).equals(label)) {
                view.setText(label, false);
                view.getOnItemClickListener().onItemClick(null, null, i, i);
                return;
            }
        }
        throw new AssertionError(label);
    }

    private SharedPreferences prefs(String name) {
        return app.getSharedPreferences(name, Context.MODE_PRIVATE);
    }

    @Test
    public void eachSectionsControlsChangeWhatTheirReadersRead() {
        SettingsDetailActivity playback = open("Playback");
        ((CompoundButton) playback.findViewById(R.id.auto_quality_checkbox)).setChecked(false);
        MaterialAutoCompleteTextView quality = playback.findViewById(R.id.quality_dropdown);
        // The parent passed in is a throwaway ListView holding the dropdown's adapter, so a
        // listener that reads the chosen item through its parent finds position 1; auto quality is
        // switched off first.
        quality.getOnItemClickListener().onItemClick(new android.widget.ListView(playback) {{ setAdapter(quality.getAdapter()); }}, null, 1, 1);
        assertEquals(AudioQuality.STANDARD_128, DownloadRecorder.getAudioQualityPreference(app));
        ((RadioButton) playback.findViewById(R.id.radio_autoplay_subscriptions)).setChecked(true);
        // The default "none" is returned only when the key is absent, so a match proves the radio
        // button wrote it.
        assertEquals("subscriptions_only", prefs("playback_prefs").getString("autoplay_next_episode", "none"));
        ((CompoundButton) playback.findViewById(R.id.bluetooth_switch)).setChecked(true);
        assertTrue(prefs("playback_prefs").getBoolean("stop_on_bluetooth_disconnect", false));

        SettingsDetailActivity auto = open("Android Auto");
        pick(auto, R.id.default_station_dropdown, "Radio 1");
        assertEquals("radio1", prefs("playback_prefs").getString("default_android_auto_station_id", null));
        assertFalse(auto.findViewById(R.id.auto_resume_checkbox).isEnabled());

        SettingsDetailActivity subscriptions = open("Subscriptions");
        pick(subscriptions, R.id.refresh_interval_dropdown, "Never");
        // Never is stored as 0 minutes; the default of 60 differs, so the read proves a write.
        assertEquals(0, prefs("subscription_refresh_prefs").getInt("refresh_interval_minutes", 60));
        ((CompoundButton) subscriptions.findViewById(R.id.wifi_only_switch)).setChecked(false);
        assertFalse(prefs("download_prefs").getBoolean("download_on_wifi_only", true));

        ((CompoundButton) open("Search indexing").findViewById(R.id.exclude_non_english_switch)).setChecked(true);
        assertTrue(prefs("podcast_filter_prefs").getBoolean("exclude_non_english", false));

        ((CompoundButton) open("Privacy").findViewById(R.id.analytics_switch)).setChecked(true);
        assertTrue(new Analytics(app).isEnabled());

        assertNotNull(open("Backup and restore").findViewById(R.id.export_button));
        assertNotNull(open("About").findViewById(R.id.check_updates_button));

        // Last: the night mode it sets recreates every live AppCompat activity at the next idle.
        ((RadioButton) open("Theme").findViewById(R.id.radio_dark)).setChecked(true);
        // Both the stored name and the process-wide AppCompat default night mode must change.
        assertEquals("dark", prefs("theme_prefs").getString("selected_theme", "system"));
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
    }

    @Test
    public void anAlarmSetForATimeStartsItsStationInTheService() throws Exception {
        // Lets the shadow AlarmManager report that exact alarms may be scheduled.
        ShadowAlarmManager.setCanScheduleExactAlarms(true);
        SettingsDetailActivity activity = open("Alarm");
        pick(activity, R.id.alarm_station_dropdown, "Radio 2");
        // An hour from now; at 23:30 that is 00:30 the next day, which is why only the hour is
        // compared later.
        Calendar at = Calendar.getInstance();
        at.add(Calendar.HOUR_OF_DAY, 1);
        // All seven days are ticked, so no weekday can rule out the coming occurrence of that
        // hour.
        for (int day : new int[]{R.id.alarm_day_sun, R.id.alarm_day_mon, R.id.alarm_day_tue, R.id.alarm_day_wed, R.id.alarm_day_thu, R.id.alarm_day_fri, R.id.alarm_day_sat}) {
            ((CompoundButton) activity.findViewById(day)).setChecked(true);
        }
        // Hour labels are two digits, so 7 becomes "07".
        pick(activity, R.id.alarm_hour_dropdown, String.format("%02d", at.get(Calendar.HOUR_OF_DAY)));
        ((CompoundButton) activity.findViewById(R.id.alarm_enabled_switch)).setChecked(true);
        ((CompoundButton) activity.findViewById(R.id.alarm_volume_ramp_checkbox)).setChecked(false);

        ShadowAlarmManager.ScheduledAlarm alarm = shadowOf((AlarmManager) app.getSystemService(Context.ALARM_SERVICE)).peekNextScheduledAlarm();
        assertNotNull(alarm);
        Calendar fires = Calendar.getInstance();
        fires.setTimeInMillis(alarm.getTriggerAtMs());
        assertEquals(at.get(Calendar.HOUR_OF_DAY), fires.get(Calendar.HOUR_OF_DAY));

        // Sends the alarm's PendingIntent as the system would, then idles the looper so whatever
        // it reaches can start the service.
        alarm.operation.send();
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(app).getNextStartedService();
        assertEquals("com.ralbelix.bbcradioplayer.ACTION_PLAY_STATION", started.getAction());
        assertEquals("radio2", started.getStringExtra("com.ralbelix.bbcradioplayer.EXTRA_STATION_ID"));
        // The extra's default here is true, so false proves the unchecked ramp box was passed on.
        assertFalse(started.getBooleanExtra("com.ralbelix.bbcradioplayer.EXTRA_ALARM_VOLUME_RAMP", true));
    }

    /**
     * Up to 400 rounds of sleeping 50 ms then idling, about 20 s, so background threads get time
     * and their posted results run; on timeout the latest toast text is the failure message.
     */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 400 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()), done.getAsBoolean());
    }

    @Test
    public void anExportRestoresIntoAFreshInstall() throws Exception {
        // commit writes synchronously, so the snapshots below see the seeded values in each of the
        // three files.
        prefs("favorites_prefs").edit().putStringSet("favorite_stations", java.util.Set.of("radio1", "radio4")).commit();
        prefs("alarm_prefs").edit().putInt("alarm_hour", 6).putBoolean("alarm_enabled", false).commit();
        prefs("download_prefs").edit().putInt("auto_download_limit", 3).commit();
        Map<String, ?> favorites = prefs("favorites_prefs").getAll();
        Map<String, ?> alarm = prefs("alarm_prefs").getAll();
        Map<String, ?> downloads = prefs("download_prefs").getAll();
        // The shadow content resolver hands this byte stream to whoever opens the document for
        // writing, so the export lands in memory.
        Uri document = Uri.parse("content://com.android.externalstorage.documents/document/backup.json");
        java.io.ByteArrayOutputStream written = new java.io.ByteArrayOutputStream();
        shadowOf(app.getContentResolver()).registerOutputStream(document, written);
        Intent picked = new Intent().setData(document);

        SettingsDetailActivity activity = open("Backup and restore");
        activity.findViewById(R.id.export_button).performClick();
        // Export starts a document picker for a result; receiveResult answers it with RESULT_OK
        // and the chosen document, as the picker would.
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, picked);
        waitFor(() -> "Export successful".equals(ShadowToast.getTextOfLatestToast()));

        for (String name : new String[]{"favorites_prefs", "alarm_prefs", "download_prefs"}) {
            // Clearing the three files stands for a fresh install before the restore.
            prefs(name).edit().clear().commit();
        }
        // The exported bytes become what the same document yields when opened for reading.
        shadowOf(app.getContentResolver()).registerInputStream(document, new java.io.ByteArrayInputStream(written.toByteArray()));
        activity.findViewById(R.id.restore_button).performClick();
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivityForResult().intent, android.app.Activity.RESULT_OK, picked);
        waitFor(() -> "Import successful".equals(ShadowToast.getTextOfLatestToast()));
        // Map equality also compares value types, so an alarm hour restored as a Long instead of
        // an Integer would fail.
        assertEquals(favorites, prefs("favorites_prefs").getAll());
        assertEquals(alarm, prefs("alarm_prefs").getAll());
        assertEquals(downloads, prefs("download_prefs").getAll());
    }

    /** Runs the About section's update check as the given installed version (null: the manifest's); returns the dialog it shows, or null. */
    private SettingsDetailActivity about;

    private android.app.Dialog checkUpdatesAs(String version) throws Exception {
        // Overwrites the versionName in Robolectric's package info before the About activity is
        // built and reads it.
        if (version != null) shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).versionName = version;
        // Kept in the field so the test can later read this activity's version text and
        // downloadId.
        about = open("About");
        TextView button = about.findViewById(R.id.check_updates_button);
        ShadowToast.reset();
        // Toasts are reset and the dialog count noted, so only what this check shows is reported.
        int shown = ShadowDialog.getShownDialogs().size();
        button.performClick();
        // The check counts as finished once the button is enabled again.
        waitFor(() -> button.isEnabled());
        return ShadowDialog.getShownDialogs().size() > shown ? ShadowDialog.getLatestDialog() : null;
    }

    @Test
    public void theUpdateCheckReportsANewerReleaseOnly() throws Exception {
        // As installed, About shows the manifest's version, and the stand-in's release is newer.
        androidx.appcompat.app.AlertDialog offer = (androidx.appcompat.app.AlertDialog) checkUpdatesAs(null);
        assertEquals("1.0.0", ((TextView) about.findViewById(R.id.version_text)).getText().toString());
        assertEquals("Version 9.9.0 is available. Download and install now?", ((TextView) offer.findViewById(android.R.id.message)).getText().toString());
        // Accepting the offer should queue a download whose id the activity keeps in downloadId.
        offer.getButton(android.content.DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        android.app.DownloadManager downloads = (android.app.DownloadManager) app.getSystemService(Context.DOWNLOAD_SERVICE);
        // The expected URI is the radioplayer.server system property followed by the release asset
        // path of version 9.9.0.
        assertEquals(System.getProperty("radioplayer.server") + "/github.com/example-dev/British-Radio-Player/releases/download/v9.9.0-stub/british-radio-player.apk",
                shadowOf(shadowOf(downloads).getRequest(about.downloadId)).getUri().toString());
        // A string comparison would put "10.0.0" before "9.9.0" and offer a download; here no
        // dialog may appear, so the version parts must be compared as numbers.
        assertNull(checkUpdatesAs("10.0.0"));
        assertEquals(app.getString(R.string.update_up_to_date), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theMiniPlayersNextFollowsTheScrollMode() throws Exception {
        // Theme is opened first so its scroll-mode radio stays live; main is then switched to the
        // stations tab, where the rows are clicked.
        SettingsDetailActivity theme = open("Theme");
        ((com.google.android.material.bottomnavigation.BottomNavigationView) main.findViewById(R.id.bottom_navigation)).setSelectedItemId(R.id.nav_stations);
        // Radio 1 and Radio 3 starred; Radio 1 played.
        MainActivityTest.laidOut(main, R.id.stations_list).findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.leading_indicator).performClick();
        MainActivityTest.laidOut(main, R.id.stations_list).findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.leading_indicator).performClick();
        MainActivityTest.laidOut(main, R.id.stations_list).findViewHolderForAdapterPosition(0).itemView.performClick();
        // The service is built from the play intent main started, then created and given start id
        // 1.
        RadioService service = Robolectric.buildService(RadioService.class, shadowOf(main).getNextStartedService()).create().startCommand(0, 1).get();
        // All stations (the default): after Radio 1 comes 1Xtra, though Radio 1 is a favourite.
        main.findViewById(R.id.mini_player_next).performClick();
        // Each next click only starts the service with an intent; the test delivers it by hand,
        // with start ids 2 and then 3.
        service.onStartCommand(shadowOf(main).getNextStartedService(), 0, 2);
        assertEquals("1xtra", service.currentStationId);
        // Favourites: after 1Xtra (not one) comes the first favourite.
        ((RadioButton) theme.findViewById(R.id.radio_scroll_favorites)).setChecked(true);
        main.findViewById(R.id.mini_player_next).performClick();
        service.onStartCommand(shadowOf(main).getNextStartedService(), 0, 3);
        assertEquals("radio1", service.currentStationId);
        service.stopPlayback();
    }
}
