/*
 * Forwards a toggle on the alarm settings screen to SettingsDetailActivity.applyAlarmSettings,
 * along with every alarm widget, the station list and the permission flag. The constructor
 * captures all of these once. Each callback then passes the same widget objects rather than copies
 * of their values, so the activity sees whatever they hold at the moment of the toggle.
 */
package app.podcast;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.ralbelix.bbcradioplayer.SettingsDetailActivity;

import java.util.List;

public final class AlarmEnableListener implements CompoundButton.OnCheckedChangeListener {

    public final Slider alarmManualVolumeSlider;
    public final TextView alarmPermissionStatus;
    public final SwitchCompat alarmEnabledSwitch;
    public final MaterialAutoCompleteTextView alarmStationSpinner;
    public final SettingsDetailActivity activity;
    /**
     * Fixed at construction, so a permission change after the listener is built does not reach
     * this value and a new listener is needed to pass a different flag.
     */
    public final boolean alarmAllowed;
    public final java.util.List stations;
    public final java.util.List dayCheckboxes;
    public final MaterialAutoCompleteTextView alarmHourSpinner;
    public final CheckBox alarmVolumeRampCheckbox;
    public final MaterialAutoCompleteTextView alarmMinuteSpinner;

    public AlarmEnableListener(SettingsDetailActivity activity, SwitchCompat alarmEnabledSwitch, MaterialAutoCompleteTextView alarmHourSpinner, MaterialAutoCompleteTextView alarmMinuteSpinner, java.util.List dayCheckboxes, MaterialAutoCompleteTextView alarmStationSpinner, CheckBox alarmVolumeRampCheckbox, Slider alarmManualVolumeSlider, java.util.List stations, boolean alarmAllowed, TextView alarmPermissionStatus) {
        this.activity = activity;
        this.alarmEnabledSwitch = alarmEnabledSwitch;
        this.alarmHourSpinner = alarmHourSpinner;
        this.alarmMinuteSpinner = alarmMinuteSpinner;
        this.dayCheckboxes = dayCheckboxes;
        this.alarmStationSpinner = alarmStationSpinner;
        this.alarmVolumeRampCheckbox = alarmVolumeRampCheckbox;
        this.alarmManualVolumeSlider = alarmManualVolumeSlider;
        this.stations = stations;
        this.alarmAllowed = alarmAllowed;
        this.alarmPermissionStatus = alarmPermissionStatus;
    }

    @Override // android.widget.CompoundButton.OnCheckedChangeListener
    public final void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Both callback arguments are ignored and the enabled flag is read from alarmEnabledSwitch
        // instead, so attaching this listener to any other toggle still applies the switch's
        // current state rather than that toggle's.
        this.activity.applyAlarmSettings(this.alarmEnabledSwitch.isChecked(), this.alarmHourSpinner, this.alarmMinuteSpinner, this.dayCheckboxes, this.alarmStationSpinner, this.alarmVolumeRampCheckbox, this.alarmManualVolumeSlider, this.stations, this.alarmAllowed, this.alarmPermissionStatus);
    }
}
