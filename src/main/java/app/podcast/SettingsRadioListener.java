/*
 * One RadioGroup listener class serves four settings groups, picked by the variant passed in:
 * podcast artwork source, station scroll mode, episode autoplay and theme. Each case maps the
 * checked radio id to a fixed string and stores it with apply() in a named preferences file. Only
 * the artwork case then starts RadioService with a refresh action, and only the theme case calls
 * DownloadRecorder.applyThemeMode. The scroll and autoplay choices are only stored.
 */
package app.podcast;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.RadioGroup;

import com.ralbelix.bbcradioplayer.R;
import com.ralbelix.bbcradioplayer.RadioService;
import com.ralbelix.bbcradioplayer.SettingsDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class SettingsRadioListener implements RadioGroup.OnCheckedChangeListener {
    public final int variant;
    public final SettingsDetailActivity activity;

    public SettingsRadioListener(SettingsDetailActivity settingsDetailActivity, int i) {
        this.variant = i;
        this.activity = settingsDetailActivity;
    }

    @Override
    public final void onCheckedChanged(RadioGroup radioGroup, int i) {
        String str;
        String str2;
        String str3;
        String str4;
        String str5;
        switch (this.variant) {
            case 0:
                SettingsDetailActivity this$0 = this.activity;
                int i2 = SettingsDetailActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                // Any id other than radio_podcast, including -1 when the group's selection is
                // cleared, is stored as "episode".
                if (i == R.id.radio_podcast) {
                    str = "podcast";
                } else {
                    str = "episode";
                }
                SharedPreferences.Editor edit = this$0.getSharedPreferences("playback_prefs", 0).edit();
                // This second mapping produces the same value as str, so str2 always equals it.
                if (str.equals("podcast")) {
                    str2 = "podcast";
                } else {
                    str2 = "episode";
                }
                edit.putString("podcast_artwork_source", str2).apply();
                // This is sent after apply(), which has already updated the in-memory preferences,
                // so a read made when RadioService handles the refresh action in the same process
                // sees the new source.
                Intent intent = new Intent(this$0, RadioService.class);
                intent.setAction("com.example.bbcradioplayer.ACTION_REFRESH_PODCAST_ARTWORK");
                this$0.startService(intent);
                return;
            case 1:
                SettingsDetailActivity this$02 = this.activity;
                int i3 = SettingsDetailActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                // Unknown ids fall back to "all_stations", the same value as radio_scroll_all.
                if (i == R.id.radio_scroll_all) {
                    str3 = "all_stations";
                } else if (i == R.id.radio_scroll_favorites) {
                    str3 = "favorites";
                } else {
                    str3 = "all_stations";
                }
                SharedPreferences.Editor edit2 = this$02.getSharedPreferences("scrolling_prefs", 0).edit();
                edit2.putString("scroll_mode", str3).apply();
                return;
            case 2:
                SettingsDetailActivity this$03 = this.activity;
                int i4 = SettingsDetailActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                // Any id other than the two autoplay ids, including a cleared selection, stores
                // "none".
                if (i == R.id.radio_autoplay_all_podcasts) {
                    str4 = "all_podcasts";
                } else if (i == R.id.radio_autoplay_subscriptions) {
                    str4 = "subscriptions_only";
                } else {
                    str4 = "none";
                }
                SharedPreferences.Editor edit3 = this$03.getSharedPreferences("playback_prefs", 0).edit();
                if (str4.equals("all_podcasts")) {
                    str5 = "all_podcasts";
                } else if (str4.equals("subscriptions_only")) {
                    str5 = "subscriptions_only";
                } else {
                    str5 = "none";
                }
                edit3.putString("autoplay_next_episode", str5).apply();
                return;
            default:
                SettingsDetailActivity this$04 = this.activity;
                int i5 = SettingsDetailActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(this$04, "this$0");
                String str6;
                // Unknown ids default to "system". The value goes into theme_prefs, the same file
                // that audio_quality is written to.
                if (i == R.id.radio_light) {
                    str6 = "light";
                } else if (i == R.id.radio_dark) {
                    str6 = "dark";
                } else {
                    str6 = "system";
                }
                SharedPreferences.Editor edit4 = this$04.getSharedPreferences("theme_prefs", 0).edit();
                edit4.putString("selected_theme", str6).apply();
                // Applies the chosen mode right away, in addition to storing it.
                DownloadRecorder.applyThemeMode(str6);
                return;
        }
    }
}
