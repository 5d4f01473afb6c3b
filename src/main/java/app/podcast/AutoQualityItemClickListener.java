/*
 * Handles a tap in a list of audio-quality labels. When the auto-quality checkbox is not ticked,
 * it maps the tapped label to an AudioQuality and saves that value under "audio_quality" in the
 * "theme_prefs" preferences. If a station is currently playing, it then sends RadioService a
 * play-station intent with that station's id.
 */
package app.podcast;

import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;

import com.ralbelix.bbcradioplayer.R;
import com.ralbelix.bbcradioplayer.RadioService;
import com.ralbelix.bbcradioplayer.SettingsDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AutoQualityItemClickListener implements AdapterView.OnItemClickListener {
    public final CheckBox autoQualityCheckbox;
    public final SettingsDetailActivity activity;

    public AutoQualityItemClickListener(CheckBox checkBox, SettingsDetailActivity settingsDetailActivity) {
        this.autoQualityCheckbox = checkBox;
        this.activity = settingsDetailActivity;
    }

    @Override
    public final void onItemClick(AdapterView adapterView, View view, int i, long j) {
        Object item;
        String str;
        AudioQuality audioQuality;
        int i2 = SettingsDetailActivity.INIT_MARKER;
        CheckBox checkBox = this.autoQualityCheckbox;
        Intrinsics.checkNotNullParameter(checkBox, "$autoQualityCheckbox");
        SettingsDetailActivity this$0 = this.activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        // While auto quality is ticked, a manual pick is ignored and nothing is saved.
        if (checkBox.isChecked()) {
            return;
        }
        if (adapterView != null) {
            item = adapterView.getItemAtPosition(i);
        } else {
            item = null;
        }
        // A null adapter view or a non-String item leaves str null, and the tap then does nothing.
        if (item instanceof String) {
            str = (String) item;
        } else {
            str = null;
        }
        if (str != null) {
            // Labels are compared against localized string resources. A label that matches none of
            // the three, such as one from an unexpected locale, falls through to HIGH_320.
            if (Intrinsics.areEqual(str, this$0.getString(R.string.quality_standard))) {
                audioQuality = AudioQuality.STANDARD_128;
            } else if (Intrinsics.areEqual(str, this$0.getString(R.string.quality_data_saver))) {
                audioQuality = AudioQuality.DATA_SAVER_96;
            } else if (Intrinsics.areEqual(str, this$0.getString(R.string.quality_very_low))) {
                audioQuality = AudioQuality.DATA_SAVER_48;
            } else {
                audioQuality = AudioQuality.HIGH_320;
            }
            // Mode 0 is a private preferences file, and apply() updates the in-memory values at
            // once, so the service started below reads the new quality.
            SharedPreferences.Editor edit = this$0.getSharedPreferences("theme_prefs", 0).edit();
            edit.putString("audio_quality", audioQuality.value).apply();
            MediaItem mediaItem = PlaybackState.currentStation;
            // Both conditions are required, so a paused player or no current station only gets the
            // saved preference and no intent.
            if (mediaItem != null && PlaybackState.isPlaying) {
                Intent intent = new Intent(this$0, RadioService.class);
                intent.setAction("com.example.bbcradioplayer.ACTION_PLAY_STATION");
                intent.putExtra("com.example.bbcradioplayer.EXTRA_STATION_ID", mediaItem.id);
                this$0.startService(intent);
            }
        }
    }
}
