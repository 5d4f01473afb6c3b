/*
 * Forwards a checkbox change to the settings screen's alarm handler, along with the alarm widgets
 * and data captured at construction. The constructor stores these objects: the hour, minute,
 * station and day controls, the volume ramp checkbox and slider, the station list, a ramp flag and
 * a permission status view. onCheckedChanged reads them back, null-checks each captured object and
 * then calls setAlarmEnabled with the new checked state.
 */
package app.podcast;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.ralbelix.bbcradioplayer.SettingsDetailActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmCheckedListener implements CompoundButton.OnCheckedChangeListener {
    public final SettingsDetailActivity activity;
    public final MaterialAutoCompleteTextView alarmHourSpinner;
    public final MaterialAutoCompleteTextView alarmMinuteSpinner;
    public final CheckBox alarmVolumeRampCheckbox;
    public final Slider alarmManualVolumeSlider;
    public final List dayCheckboxes;
    public final MaterialAutoCompleteTextView alarmStationSpinner;
    public final List stations;
    /**
     * Captured once when the listener is built; onCheckedChanged passes this stored value, not the
     * ramp checkbox's current state.
     */
    public final boolean rampEnabled;
    public final TextView alarmPermissionStatus;

    /**
     * Parameters after the activity follow the same order as the setAlarmEnabled arguments that
     * come after the checked flag, so each value is handed on in place.
     */
    public AlarmCheckedListener(final SettingsDetailActivity settingsDetailActivity, final MaterialAutoCompleteTextView hourSpinner, final MaterialAutoCompleteTextView minuteSpinner, final List days, final MaterialAutoCompleteTextView stationSpinner, final CheckBox checkBox, final Slider slider, final List stationList, final boolean b, final TextView textView) {
        this.activity = settingsDetailActivity;
        this.alarmHourSpinner = hourSpinner;
        this.alarmMinuteSpinner = minuteSpinner;
        this.dayCheckboxes = days;
        this.alarmStationSpinner = stationSpinner;
        this.alarmVolumeRampCheckbox = checkBox;
        this.alarmManualVolumeSlider = slider;
        this.stations = stationList;
        this.rampEnabled = b;
        this.alarmPermissionStatus = textView;
    }

    @Override
    public void onCheckedChanged(final CompoundButton compoundButton, final boolean b) {
        final SettingsDetailActivity settingsDetailActivity = this.activity;
        // Each captured object is checked before use; a null throws here, so setAlarmEnabled is
        // never reached with a missing control.
        Intrinsics.checkNotNullParameter(settingsDetailActivity, "this$0");
        final MaterialAutoCompleteTextView hourSpinner = this.alarmHourSpinner;
        Intrinsics.checkNotNullParameter(hourSpinner, "$alarmHourSpinner");
        final MaterialAutoCompleteTextView minuteSpinner = this.alarmMinuteSpinner;
        Intrinsics.checkNotNullParameter(minuteSpinner, "$alarmMinuteSpinner");
        final List dayCheckboxes = this.dayCheckboxes;
        Intrinsics.checkNotNullParameter(dayCheckboxes, "$dayCheckboxes");
        final MaterialAutoCompleteTextView stationSpinner = this.alarmStationSpinner;
        Intrinsics.checkNotNullParameter(stationSpinner, "$alarmStationSpinner");
        final CheckBox checkBox = this.alarmVolumeRampCheckbox;
        Intrinsics.checkNotNullParameter(checkBox, "$alarmVolumeRampCheckbox");
        final Slider slider = this.alarmManualVolumeSlider;
        Intrinsics.checkNotNullParameter(slider, "$alarmManualVolumeSlider");
        final List stations = this.stations;
        Intrinsics.checkNotNullParameter(stations, "$stations");
        final TextView textView = this.alarmPermissionStatus;
        Intrinsics.checkNotNullParameter(textView, "$alarmPermissionStatus");
        // The compound button itself is not passed on; only its new checked state b goes to the
        // activity, together with the stored controls.
        settingsDetailActivity.setAlarmEnabled(b, hourSpinner, minuteSpinner, dayCheckboxes, stationSpinner, checkBox, slider, stations, this.rampEnabled, textView);
    }
}
