/*
 * Handles a change to the auto-download switch on its SettingsDetailActivity. It saves the new
 * state as auto_download_enabled in the download_prefs shared preferences and enables or disables
 * the related input layout and dropdown to match. When the switch is turned on, it also starts an
 * auto-download check right away, and a short toast reports the new state either way.
 */
package app.podcast;

import android.widget.CompoundButton;
import android.widget.Toast;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.google.android.material.textfield.TextInputLayout;
import com.ralbelix.bbcradioplayer.SettingsDetailActivity;
import kotlin.jvm.internal.Intrinsics;

public final class AutoDownloadListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsDetailActivity activity;
    public final TextInputLayout layout;
    public final MaterialAutoCompleteTextView dropdown;

    public AutoDownloadListener(SettingsDetailActivity activity, TextInputLayout layout,
                                MaterialAutoCompleteTextView dropdown) {
        this.activity = activity;
        this.layout = layout;
        this.dropdown = dropdown;
    }

    @Override
    public final void onCheckedChanged(CompoundButton button, boolean isChecked) {
        int i = SettingsDetailActivity.initMarker;
        SettingsDetailActivity this$0 = activity;
        Intrinsics.checkNotNullParameter(this$0, "this$0");
        TextInputLayout layout = this.layout;
        MaterialAutoCompleteTextView dropdown = this.dropdown;
        SettingsDetailActivity settingsat = this$0;
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so code in this process that reads the same file sees the new value immediately.
        settingsat.getSharedPreferences("download_prefs", 0)
                .edit()
                .putBoolean("auto_download_enabled", isChecked)
                .apply();
        // Both controls follow the switch, so the dependent options can be edited only while
        // auto-download is on.
        layout.setEnabled(isChecked);
        dropdown.setEnabled(isChecked);
        if (isChecked) {
            // Only the change to on starts a check; turning the switch off just saves the flag and
            // shows the toast.
            DownloadRecorder.runAutoDownloadCheck(settingsat, true);
            Toast.makeText(settingsat, "Auto-download enabled - checking subscribed podcasts...", Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(settingsat, "Auto-download disabled", Toast.LENGTH_SHORT).show();
        }
    }
}
