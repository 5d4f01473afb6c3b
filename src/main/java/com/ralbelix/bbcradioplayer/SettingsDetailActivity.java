/*
 * Builds one settings screen, chosen by the "section" extra, from a layout and several
 * SharedPreferences files. onCreate first registers the create-document and open-document
 * launchers for export and restore. Then a single show method sets the content view, fills each
 * control from its stored value and only afterwards attaches listeners, so filling does not fire
 * them. Most writes happen in the listener classes. The alarm section instead keeps its state in
 * its controls, and saveAlarmSettings reads them all back into alarm_prefs before scheduling or
 * cancelling the alarm.
 */
package com.ralbelix.bbcradioplayer;

import android.app.AlarmManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContract;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

import app.analytics.Analytics;
import app.podcast.AlarmCheckedListener;
import app.podcast.AlarmEnableListener;
import app.podcast.AlarmSettingsClickListener;
import app.podcast.AudioQuality;
import app.podcast.AutoDownloadListener;
import app.podcast.AutoQualityItemClickListener;
import app.podcast.DialogCloseListener;
import app.podcast.DownloadRecorder;
import app.podcast.MultiClickListener;
import app.podcast.PodcastTaskLambda;
import app.podcast.QualityCheckListener;
import app.podcast.RadioStation;
import app.podcast.RestoreBackupListener;
import app.podcast.SettingsCheckedListener;
import app.podcast.SettingsCheckedListener2;
import app.podcast.SettingsItemClickListener;
import app.podcast.SettingsRadioListener;
import app.podcast.SettingsSliderListener;
import app.podcast.SpinnerFocusListener;
import app.podcast.StationCatalog;
import app.podcast.StorageUsageUpdater;

/** One settings section, named by the extra "section". */
public class SettingsDetailActivity extends g.j_2 {
    public static int initMarker;
    public static int INIT_MARKER;
    public static int stateFlags;
    public static int sharedState;

    public long downloadId = -1L;
    public BroadcastReceiver downloadReceiver;
    public ActivityResultLauncher exportLauncher;
    public ActivityResultLauncher restoreLauncher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both launchers are registered in onCreate, before the activity starts, as the Activity
        // Result API requires; RestoreBackupListener gets 0 for the export result and 1 for the
        // restore result.
        exportLauncher = registerForActivityResult((ActivityResultContract) new ActivityResultContracts.CreateDocument(), new RestoreBackupListener(this, 0));
        restoreLauncher = registerForActivityResult((ActivityResultContract) new ActivityResultContracts.OpenDocument(), new RestoreBackupListener(this, 1));
        String section = getIntent().getStringExtra("section");
        // A missing extra and any unknown name both open the theme section.
        if (section == null) {
            section = "theme";
        }
        switch (section) {
            case "playback": showPlayback(); break;
            case "android_auto": showAndroidAuto(); break;
            case "subscriptions": showSubscriptions(); break;
            case "indexing": showIndexing(); break;
            case "alarm": showAlarm(); break;
            case "backup": showBackup(); break;
            case "privacy": showPrivacy(); break;
            case "about": showAbout(); break;
            default: showTheme(); break;
        }
    }

    @Override
    protected void onDestroy() {
        // Unregistered only when set, since unregistering a receiver that is not registered
        // throws; clearing the field stops a second call.
        if (downloadReceiver != null) {
            unregisterReceiver(downloadReceiver);
            downloadReceiver = null;
        }
        super.onDestroy();
    }

    private SharedPreferences prefs(String name) {
        // Mode 0 is MODE_PRIVATE.
        return getSharedPreferences(name, 0);
    }

    private void check(int id, String file, String key, boolean def, int kind) {
        CompoundButton button = findViewById(id);
        // The stored value, or def when absent, is set before the listener is attached, so showing
        // it writes nothing; later changes go to SettingsCheckedListener2 with kind.
        button.setChecked(prefs(file).getBoolean(key, def));
        button.setOnCheckedChangeListener(new SettingsCheckedListener2(this, kind));
    }

    private MaterialAutoCompleteTextView dropdown(int id, List<String> items, String shown) {
        MaterialAutoCompleteTextView view = findViewById(id);
        view.setAdapter(new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, items));
        // Filtering is off for this setText, so the shown value does not narrow the list when it
        // opens.
        view.setText(shown, false);
        return view;
    }

    private void showTheme() {
        setContentView(R.layout.settings_theme);
        String theme = prefs("theme_prefs").getString("selected_theme", "system");
        RadioGroup themes = findViewById(R.id.theme_group);
        // Any stored value other than light or dark selects the system radio.
        themes.check("light".equals(theme) ? R.id.radio_light : "dark".equals(theme) ? R.id.radio_dark : R.id.radio_system);
        themes.setOnCheckedChangeListener(new SettingsRadioListener(this, 3));
        RadioGroup scroll = findViewById(R.id.scroll_group);
        // Only favorites selects the favourites radio; any other value shows all stations.
        scroll.check("favorites".equals(prefs("scrolling_prefs").getString("scroll_mode", "all_stations")) ? R.id.radio_scroll_favorites : R.id.radio_scroll_all);
        scroll.setOnCheckedChangeListener(new SettingsRadioListener(this, 1));
    }

    public static String qualityLabel(Context context, AudioQuality quality) {
        // STANDARD_128, DATA_SAVER_96 and DATA_SAVER_48 have their own labels; every other quality
        // gets the high label.
        switch (quality) {
            case STANDARD_128: return context.getString(R.string.quality_standard);
            case DATA_SAVER_96: return context.getString(R.string.quality_data_saver);
            case DATA_SAVER_48: return context.getString(R.string.quality_very_low);
            default: return context.getString(R.string.quality_high);
        }
    }

    private void showPlayback() {
        setContentView(R.layout.settings_playback);
        List<String> labels = new ArrayList<>();
        // Labels follow AudioQuality.entries order, so dropdown position i is the label of entry
        // i.
        for (AudioQuality quality : AudioQuality.entries) {
            labels.add(qualityLabel(this, quality));
        }
        boolean auto = prefs("theme_prefs").getBoolean("auto_detect_quality", true);
        // With auto detection on, the detected quality is shown, but the dropdown is disabled and
        // dimmed to half alpha. With it off, the stored preference is shown and can be changed.
        AudioQuality quality = auto ? DownloadRecorder.detectAudioQuality(this) : DownloadRecorder.getAudioQualityPreference(this);
        MaterialAutoCompleteTextView qualityView = dropdown(R.id.quality_dropdown, labels, qualityLabel(this, quality));
        qualityView.setEnabled(!auto);
        qualityView.setAlpha(auto ? 0.5f : 1.0f);
        CheckBox autoQuality = findViewById(R.id.auto_quality_checkbox);
        autoQuality.setChecked(auto);
        autoQuality.setOnCheckedChangeListener(new QualityCheckListener(this, qualityView));
        qualityView.setOnItemClickListener(new AutoQualityItemClickListener(autoQuality, this));
        SharedPreferences playback = prefs("playback_prefs");
        String autoplay = playback.getString("autoplay_next_episode", "none");
        RadioGroup autoplayGroup = findViewById(R.id.autoplay_group);
        // Any value other than all_podcasts or subscriptions_only selects none.
        autoplayGroup.check("all_podcasts".equals(autoplay) ? R.id.radio_autoplay_all_podcasts : "subscriptions_only".equals(autoplay) ? R.id.radio_autoplay_subscriptions : R.id.radio_autoplay_none);
        autoplayGroup.setOnCheckedChangeListener(new SettingsRadioListener(this, 2));
        RadioGroup artwork = findViewById(R.id.artwork_group);
        // A stored episode, or no value, selects the episode radio; anything else selects podcast.
        artwork.check("episode".equals(playback.getString("podcast_artwork_source", "episode")) ? R.id.radio_episode : R.id.radio_podcast);
        artwork.setOnCheckedChangeListener(new SettingsRadioListener(this, 0));
        check(R.id.pause_buffering_switch, "playback_prefs", "live_radio_pause_buffering", false, 3);
        check(R.id.shake_switch, "playback_prefs", "shake_random_podcast", false, 4);
        check(R.id.bluetooth_switch, "playback_prefs", "stop_on_bluetooth_disconnect", false, 5);
    }

    private void showAndroidAuto() {
        setContentView(R.layout.settings_android_auto);
        List<RadioStation> stations = StationCatalog.all();
        String current = prefs("playback_prefs").getString("default_android_auto_station_id", null);
        List<String> names = new ArrayList<>();
        // Entry 0 means no default, so station p-1 sits at dropdown position p; with no stored id,
        // or an id not in the list, this first entry is shown.
        names.add(getString(R.string.settings_no_default_station));
        String shown = names.get(0);
        for (RadioStation station : stations) {
            names.add(station.title);
            if (station.id.equals(current)) {
                shown = station.title;
            }
        }
        check(R.id.auto_resume_checkbox, "playback_prefs", "auto_resume_android_auto", false, 6);
        CheckBox autoResume = findViewById(R.id.auto_resume_checkbox);
        // Auto resume can be changed only while no default station is stored; check runs first, so
        // its stored state shows even when disabled.
        autoResume.setEnabled(current == null);
        dropdown(R.id.default_station_dropdown, names, shown).setOnItemClickListener(new SettingsItemClickListener(this, autoResume, stations));
        check(R.id.hide_played_auto_checkbox, "playback_prefs", "hide_played_android_auto", false, 7);
    }

    private static List<String> labelsOf(int[] values, String unit, String[] out) {
        List<String> labels = new ArrayList<>();
        for (int i = 0; i < values.length; i++) {
            // Values of 0 or less read "Never", others the value plus unit, so 15 with " minutes"
            // gives "15 minutes"; out must hold at least values.length slots and ends up parallel
            // to values.
            out[i] = values[i] <= 0 ? "Never" : values[i] + unit;
            labels.add(out[i]);
        }
        return labels;
    }

    private void showSubscriptions() {
        setContentView(R.layout.settings_subscriptions);
        int[] minutes = {0, 15, 30, 60, 180, 360, 720, 1440};
        String[] minuteLabels = new String[minutes.length];
        List<String> list = labelsOf(minutes, " minutes", minuteLabels);
        int interval = prefs("subscription_refresh_prefs").getInt("refresh_interval_minutes", 60);
        // Built the same way as the list labels, so a stored value from the list matches its
        // entry; a stored value not in minutes, such as 45, still shows "45 minutes".
        String shown = interval <= 0 ? "Never" : interval + " minutes";
        dropdown(R.id.refresh_interval_dropdown, list, shown).setOnItemClickListener(new SettingsItemClickListener(minutes, this, minuteLabels, 0));
        int[] limits = {1, 2, 3, 5, 10};
        String[] limitLabels = new String[limits.length];
        List<String> limitList = labelsOf(limits, "", limitLabels);
        SharedPreferences download = prefs("download_prefs");
        // Limits use an empty unit, so their labels are bare numbers like String.valueOf; a stored
        // 0 or below is shown as 1.
        MaterialAutoCompleteTextView limitView = dropdown(R.id.auto_download_limit_dropdown, limitList, String.valueOf(Math.max(1, download.getInt("auto_download_limit", 1))));
        limitView.setOnItemClickListener(new SettingsItemClickListener(limits, this, limitLabels, 1));
        TextInputLayout limitLayout = findViewById(R.id.auto_download_limit_layout);
        SwitchCompat autoDownload = findViewById(R.id.auto_download_switch);
        boolean enabled = download.getBoolean("auto_download_enabled", false);
        autoDownload.setChecked(enabled);
        // The limit field and its layout follow the switch; AutoDownloadListener gets both so it
        // can toggle them.
        limitLayout.setEnabled(enabled);
        limitView.setEnabled(enabled);
        autoDownload.setOnCheckedChangeListener(new AutoDownloadListener(this, limitLayout, limitView));
        check(R.id.wifi_only_switch, "download_prefs", "download_on_wifi_only", true, 9);
        check(R.id.delete_on_played_switch, "download_prefs", "delete_on_played", false, 0);
        check(R.id.auto_download_saved_switch, "download_prefs", "auto_download_saved", false, 8);
        findViewById(R.id.delete_downloads_button).setOnClickListener(v -> {
            // Asks before deleting: the delete button goes to DialogCloseListener with 3, and
            // cancel has no listener.
            C0.k_2 builder = new C0.k_2(this);
            builder.p.d = getString(R.string.settings_delete_downloads);
            builder.m(getString(R.string.settings_delete), new DialogCloseListener(3, this));
            builder.k(getString(android.R.string.cancel), null);
            builder.n();
        });
        // StorageUsageUpdater fills the download and episode counts from the episode database; it
        // is passed with the IO dispatcher to N4.x_2.q.
        N4.x_2.q(androidx.lifecycle.N_2.f(this), kotlinx.coroutines.Dispatchers.getIO(),
                new StorageUsageUpdater(app.search.EpisodeDatabase.getInstance(this), this, findViewById(R.id.download_count_text), findViewById(R.id.episode_count_text), null), 2);
    }

    public static String formatValue(String label, String value) {
        // A null value reads never, so ("Last", null) gives "Last: never".
        return label + ": " + (value == null ? "never" : value);
    }

    private void showIndexing() {
        setContentView(R.layout.settings_indexing);
        // The interval the boot receiver and cancelIndexing read; scheduleIndexing cancels the work at 0.
        int[] days = {0, 1, 3, 7};
        // Must stay parallel to days, since a dropdown position indexes days directly.
        List<String> labels = java.util.Arrays.asList("Never", "Every day", "Every 3 days", "Every 7 days");
        int shown = 0;
        for (int i = 0; i < days.length; i++) {
            // A stored 3 matches i = 2 and shows "Every 3 days"; a value not in days leaves 0,
            // which shows "Never".
            if (days[i] == prefs("index_prefs").getInt("index_interval_days", 0)) shown = i;
        }
        dropdown(R.id.index_interval_dropdown, labels, labels.get(shown)).setOnItemClickListener((parent, view, position, id) -> {
            // commit writes synchronously, so the new interval is stored before scheduleIndexing
            // runs.
            prefs("index_prefs").edit().putInt("index_interval_days", days[position]).commit();
            app.podcast.IndexSchedulingKt.scheduleIndexing(this);
        });
        check(R.id.new_podcast_notifications_switch, "index_prefs", "new_podcast_notifications_enabled", false, 1);
        check(R.id.exclude_non_english_switch, "podcast_filter_prefs", "exclude_non_english", false, 2);
    }

    private void showAlarm() {
        setContentView(R.layout.settings_alarm);
        SharedPreferences alarm = prefs("alarm_prefs");
        List<String> hours = new ArrayList<>();
        // Hours run from 00 to 23; the minutes below step by 5 from 00 to 55, twelve entries.
        for (int i = 0; i < 24; i++) {
            hours.add(String.format(java.util.Locale.US, "%02d", i));
        }
        List<String> minutes = new ArrayList<>();
        for (int i = 0; i < 60; i += 5) {
            minutes.add(String.format(java.util.Locale.US, "%02d", i));
        }
        // Stored values are shown padded even when they are not in the list, so a minute of 7
        // shows "07".
        MaterialAutoCompleteTextView hour = dropdown(R.id.alarm_hour_dropdown, hours, String.format(java.util.Locale.US, "%02d", alarm.getInt("alarm_hour", 7)));
        MaterialAutoCompleteTextView minute = dropdown(R.id.alarm_minute_dropdown, minutes, String.format(java.util.Locale.US, "%02d", alarm.getInt("alarm_minute", 0)));
        List<RadioStation> stations = StationCatalog.all();
        List<String> names = new ArrayList<>();
        RadioStation selected = StationCatalog.findStation(alarm.getString("alarm_station_id", null));
        for (RadioStation station : stations) {
            names.add(station.title);
        }
        // An unknown or absent station id shows the first station, so the station list must not be
        // empty.
        MaterialAutoCompleteTextView station = dropdown(R.id.alarm_station_dropdown, names, selected != null ? selected.title : stations.get(0).title);
        int[] dayIds = {R.id.alarm_day_sun, R.id.alarm_day_mon, R.id.alarm_day_tue, R.id.alarm_day_wed, R.id.alarm_day_thu, R.id.alarm_day_fri, R.id.alarm_day_sat};
        List<CheckBox> days = new ArrayList<>();
        // Bit i belongs to dayIds[i], with Sunday at bit 0; the default 0b111110 sets bits 1 to 5,
        // Monday to Friday.
        int mask = alarm.getInt("alarm_days_of_week", 0b111110);
        for (int i = 0; i < 7; i++) {
            CheckBox day = findViewById(dayIds[i]);
            day.setChecked((mask & (1 << i)) != 0);
            days.add(day);
        }
        CheckBox ramp = findViewById(R.id.alarm_volume_ramp_checkbox);
        ramp.setChecked(alarm.getBoolean("alarm_enable_volume_ramp", true));
        Slider volume = findViewById(R.id.alarm_volume_slider);
        volume.setValue(alarm.getInt("alarm_manual_volume", 5));
        TextView volumeText = findViewById(R.id.alarm_volume_text);
        volumeText.setText(String.valueOf(alarm.getInt("alarm_manual_volume", 5)));
        TextView status = findViewById(R.id.alarm_permission_status);
        // canScheduleExactAlarms exists only from API 31; older versions count as allowed.
        boolean allowed = Build.VERSION.SDK_INT < 31 || ((AlarmManager) getSystemService(ALARM_SERVICE)).canScheduleExactAlarms();
        SwitchCompat enabled = findViewById(R.id.alarm_enabled_switch);
        enabled.setChecked(alarm.getBoolean("alarm_enabled", false));
        // The stored state is applied before any listener is attached, so showing it neither saves
        // nor reschedules.
        applyAlarmEnabledState(enabled.isChecked(), hour, minute, days, station, ramp, volume, allowed, status);
        enabled.setOnCheckedChangeListener(new AlarmCheckedListener(this, hour, minute, days, station, ramp, volume, stations, allowed, status));
        // One listener is shared by all seven day boxes.
        AlarmEnableListener toggles = new AlarmEnableListener(this, enabled, hour, minute, days, station, ramp, volume, stations, allowed, status);
        for (CheckBox day : days) {
            day.setOnCheckedChangeListener(toggles);
        }
        // The ramp listener combines a PodcastTaskLambda over ramp, volumeText and volume with the
        // full set of alarm controls.
        ramp.setOnCheckedChangeListener(new SettingsCheckedListener(new PodcastTaskLambda(ramp, volumeText, volume, 3), this, enabled, hour, minute, days, station, ramp, volume, stations, allowed, status));
        volume.addOnChangeListener(new SettingsSliderListener(volumeText, this, enabled, hour, minute, days, station, ramp, volume, stations, allowed, status));
        hour.setOnItemClickListener(new AlarmSettingsClickListener(this, enabled, hour, minute, days, station, ramp, volume, stations, allowed, status, 0));
        minute.setOnItemClickListener(new AlarmSettingsClickListener(this, enabled, hour, minute, days, station, ramp, volume, stations, allowed, status, 1));
        station.setOnItemClickListener(new AlarmSettingsClickListener(this, enabled, hour, minute, days, station, ramp, volume, stations, allowed, status, 2));
        hour.setOnFocusChangeListener(new SpinnerFocusListener(hour, 0));
        minute.setOnFocusChangeListener(new SpinnerFocusListener(minute, 1));
    }

    private void applyAlarmEnabledState(boolean enabled, MaterialAutoCompleteTextView hour, MaterialAutoCompleteTextView minute, List days, MaterialAutoCompleteTextView station, CheckBox ramp, Slider volume, boolean allowed, TextView status) {
        hour.setEnabled(enabled);
        minute.setEnabled(enabled);
        station.setEnabled(enabled);
        ramp.setEnabled(enabled);
        // The manual volume can be changed only while the alarm is on and the ramp is off.
        volume.setEnabled(enabled && !ramp.isChecked());
        for (Object day : days) {
            ((CheckBox) day).setEnabled(enabled);
        }
        // Cleared when allowed, so an earlier permission message does not remain.
        status.setText(allowed ? "" : getString(R.string.alarm_permission_needed));
    }

    /** The alarm switch changed: enables the controls, then stores and schedules the alarm. */
    public void setAlarmEnabled(boolean enabled, MaterialAutoCompleteTextView hour, MaterialAutoCompleteTextView minute, List days, MaterialAutoCompleteTextView station, CheckBox ramp, Slider volume, List stations, boolean allowed, TextView status) {
        // The controls are updated before saving, so their enabled state shows even if scheduling
        // fails.
        applyAlarmEnabledState(enabled, hour, minute, days, station, ramp, volume, allowed, status);
        saveAlarmSettings(enabled, hour, minute, days, station, ramp, volume, stations, allowed, status);
    }

    public void applyAlarmSettings(boolean enabled, MaterialAutoCompleteTextView hour, MaterialAutoCompleteTextView minute, List days, MaterialAutoCompleteTextView station, CheckBox ramp, Slider volume, List stations, boolean allowed, TextView status) {
        // Has the same effect as setAlarmEnabled.
        setAlarmEnabled(enabled, hour, minute, days, station, ramp, volume, stations, allowed, status);
    }

    public void updateSettings(boolean enabled, MaterialAutoCompleteTextView hour, MaterialAutoCompleteTextView minute, List days, MaterialAutoCompleteTextView station, CheckBox ramp, Slider volume, List stations, boolean allowed, TextView status) {
        // Saves and reschedules without changing which controls are enabled.
        saveAlarmSettings(enabled, hour, minute, days, station, ramp, volume, stations, allowed, status);
    }

    /** Stores every alarm field in "alarm_prefs", then schedules the next alarm or cancels it. */
    public void saveAlarmSettings(boolean enabled, MaterialAutoCompleteTextView hour, MaterialAutoCompleteTextView minute, List days, MaterialAutoCompleteTextView station, CheckBox ramp, Slider volume, List stations, boolean allowed, TextView status) {
        int mask = 0;
        // days must be in dayIds order, Sunday first; with Monday and Friday checked, the mask is
        // 2 + 32 = 34.
        for (int i = 0; i < days.size(); i++) {
            if (((CheckBox) days.get(i)).isChecked()) {
                mask |= 1 << i;
            }
        }
        String stationId = null;
        // The station is found by its title text; the last match wins, and no match leaves the
        // stored id as it was.
        for (Object item : stations) {
            RadioStation radioStation = (RadioStation) item;
            if (radioStation.title.contentEquals(station.getText())) {
                stationId = radioStation.id;
            }
        }
        // Hour and minute are parsed from their padded texts, so "07" stores 7; the float volume
        // is truncated to int.
        SharedPreferences.Editor edit = prefs("alarm_prefs").edit()
                .putBoolean("alarm_enabled", enabled)
                .putInt("alarm_hour", Integer.parseInt(hour.getText().toString()))
                .putInt("alarm_minute", Integer.parseInt(minute.getText().toString()))
                .putInt("alarm_days_of_week", mask)
                .putBoolean("alarm_enable_volume_ramp", ramp.isChecked())
                .putInt("alarm_manual_volume", (int) volume.getValue());
        if (stationId != null) {
            edit.putString("alarm_station_id", stationId);
        }
        // commit writes synchronously before the alarm is cancelled or scheduled.
        edit.commit();
        if (!enabled) {
            DownloadRecorder.cancelAlarm(this);
            return;
        }
        // A SecurityException from scheduling only shows the permission message; the settings stay
        // stored with the alarm enabled.
        try {
            DownloadRecorder.scheduleAlarm(this);
        } catch (SecurityException e) {
            status.setText(getString(R.string.alarm_permission_needed));
        }
    }

    private void showBackup() {
        setContentView(R.layout.settings_backup);
        // The suggested name for the created backup file.
        findViewById(R.id.export_button).setOnClickListener(v -> exportLauncher.launch("radio-player-backup.json"));
        findViewById(R.id.restore_button).setOnClickListener(v -> restoreLauncher.launch(new String[]{"application/json", "*/*"}));
    }

    /** The backup was written: says so on the screen. */
    public void onExportSuccess() {
        TextView status = findViewById(R.id.backup_status_text);
        // findViewById gives null when another section's layout is shown, so the message is set
        // only on the backup screen.
        if (status != null) {
            status.setText(R.string.settings_backup_saved);
        }
    }

    private void showPrivacy() {
        setContentView(R.layout.settings_privacy);
        Analytics analytics = new Analytics(this);
        CompoundButton toggle = findViewById(R.id.analytics_switch);
        toggle.setChecked(analytics.isEnabled());
        // Here QualityCheckListener gets the Analytics instance to act on.
        toggle.setOnCheckedChangeListener(new QualityCheckListener(analytics, this));
    }

    private void showAbout() {
        setContentView(R.layout.settings_about);
        String version = new Analytics(this).getAppVersion();
        ((TextView) findViewById(R.id.version_text)).setText(version);
        Button button = findViewById(R.id.check_updates_button);
        // The update button's listener gets the button, the version text and 7.
        button.setOnClickListener(new MultiClickListener(this, button, version, 7));
    }
}
