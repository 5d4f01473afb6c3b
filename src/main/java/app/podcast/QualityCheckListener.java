/*
 * Reacts to two settings switches, picked by which constructor built it. Mode 0 is the automatic
 * audio quality switch: it stores the choice, greys out and locks the manual quality picker while
 * automatic is on, and shows the quality now in force. If a station is playing, it also asks
 * RadioService to play that station again. Mode 1 turns analytics on or off and confirms with a
 * toast.
 */
package app.podcast;

import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.CompoundButton;
import android.widget.Toast;

import app.analytics.Analytics;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.ralbelix.bbcradioplayer.RadioService;
import com.ralbelix.bbcradioplayer.SettingsDetailActivity;

import java.util.Iterator;

public final class QualityCheckListener implements CompoundButton.OnCheckedChangeListener {

    /**
     * Holds the quality picker in mode 0 and the Analytics instance in mode 1.
     */
    public final Object payload;
    public final SettingsDetailActivity settingsActivity;
    public final int mode;

    public QualityCheckListener(SettingsDetailActivity settingsDetailActivity, MaterialAutoCompleteTextView materialAutoCompleteTextView) {
        this.mode = 0;
        this.settingsActivity = settingsDetailActivity;
        this.payload = materialAutoCompleteTextView;
    }

    public QualityCheckListener(Analytics analytics, SettingsDetailActivity settingsDetailActivity) {
        this.mode = 1;
        this.payload = analytics;
        this.settingsActivity = settingsDetailActivity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        switch (mode) {
            case 0:
                MaterialAutoCompleteTextView materialAutoCompleteTextView = (MaterialAutoCompleteTextView) payload;
                settingsActivity.getSharedPreferences("theme_prefs", 0).edit().putBoolean("auto_detect_quality", isChecked).apply();
                materialAutoCompleteTextView.setAlpha(isChecked ? 0.5f : 1.0f);
                materialAutoCompleteTextView.setEnabled(!isChecked);
                AudioQuality quality;
                if (!isChecked) {
                    SharedPreferences sharedPreferences = settingsActivity.getSharedPreferences("theme_prefs", 0);
                    String savedQuality = sharedPreferences.getString("audio_quality", "320kbps");
                    // Look up the saved quality, falling back to 320 kbps
                    Iterator iterator = AudioQuality.entries.iterator();
                    Object match;
                    // Walks the entries in order and stops at the first whose key equals the saved
                    // string; if none matches, match is set to null at the end.
                    do {
                        if (!iterator.hasNext()) {
                            match = null;
                            break;
                        }
                        match = iterator.next();
                    } while (!((AudioQuality) match).key.equals(savedQuality));
                    quality = match == null ? AudioQuality.HIGH_320 : (AudioQuality) match;
                } else {
                    // With automatic on, the label shows whatever detectAudioQuality returns for
                    // this context rather than the stored key.
                    quality = DownloadRecorder.detectAudioQuality(settingsActivity);
                }
                // Passing false keeps the autocomplete from filtering its drop-down on this text.
                materialAutoCompleteTextView.setText(SettingsDetailActivity.qualityLabel(settingsActivity, quality), false);
                MediaItem mediaItem = PlaybackState.currentStation;
                // ACTION_PLAY_STATION is sent again with the station's id only when a station is
                // both set and playing, so the service is asked to restart it after the change;
                // otherwise nothing further happens.
                if (mediaItem != null && PlaybackState.isPlaying) {
                    Intent intent = new Intent(settingsActivity, (Class<?>) RadioService.class);
                    intent.setAction("com.example.bbcradioplayer.ACTION_PLAY_STATION");
                    intent.putExtra("com.example.bbcradioplayer.EXTRA_STATION_ID", mediaItem.id);
                    settingsActivity.startService(intent);
                    return;
                }
                return;
            default:
                Analytics analytics = (Analytics) payload;
                analytics.setEnabled(isChecked);
                Toast.makeText(settingsActivity, isChecked ? "Thanks for helping improve the app!" : "Analytics disabled. No data will be shared.", 0).show();
                return;
        }
    }
}
