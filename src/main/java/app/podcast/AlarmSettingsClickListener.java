/*
 * Saves the alarm form whenever an item is picked from one of its drop-down fields. The
 * constructor captures the activity, every alarm widget, the station list and a volume-ramp flag,
 * and onItemClick re-reads the switch and hands all of them to
 * SettingsDetailActivity.saveAlarmSettings. The $tmp0_rcvr value fixed at construction picks a
 * switch branch, but all three branches run the same steps, so the same class can be attached to
 * several fields and the save stays the same.
 */
package app.podcast;

import android.view.View;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.ralbelix.bbcradioplayer.SettingsDetailActivity;

import java.util.List;
import kotlin.jvm.internal.Intrinsics;

public final class AlarmSettingsClickListener implements AdapterView.OnItemClickListener {
    /**
     * Branch selector set once by the constructor. 0 and 1 have their own cases, and every other
     * value, negatives included, goes to the default case; all three cases behave identically.
     */
    public final int $tmp0_rcvr;
    public final SettingsDetailActivity $activity;
    public final SwitchCompat $alarmEnabledSwitch;
    public final MaterialAutoCompleteTextView $alarmHourSpinner;
    public final MaterialAutoCompleteTextView $alarmMinuteSpinner;
    /**
     * Passed through untouched to saveAlarmSettings. No element is read or counted here, so its
     * size and order are whatever the caller built.
     */
    public final List $dayCheckboxes;
    public final MaterialAutoCompleteTextView $alarmStationSpinner;
    public final CheckBox $alarmVolumeRampCheckbox;
    public final Slider $alarmManualVolumeSlider;
    /**
     * Also passed through as is. This listener never indexes into it or checks it against the
     * station field's text.
     */
    public final List $stations;
    /**
     * Captured once at construction and sent unchanged on every click. The ramp checkbox, by
     * contrast, is passed as a widget, so this value does not follow later UI changes the way the
     * checkbox does.
     */
    public final boolean $volumeRamp;
    public final TextView $alarmPermissionStatus;

    /**
     * Only stores references and null-checks nothing. A null widget is reported only when the
     * first click reaches the checks in onItemClick.
     */
    public AlarmSettingsClickListener(SettingsDetailActivity settingsDetailActivity, SwitchCompat switchCompat, MaterialAutoCompleteTextView materialAutoCompleteTextView, MaterialAutoCompleteTextView materialAutoCompleteTextView2, List list, MaterialAutoCompleteTextView materialAutoCompleteTextView3, CheckBox checkBox, Slider slider, List list2, boolean z, TextView textView, int i) {
        $tmp0_rcvr = i;
        this.$activity = settingsDetailActivity;
        this.$alarmEnabledSwitch = switchCompat;
        this.$alarmHourSpinner = materialAutoCompleteTextView;
        this.$alarmMinuteSpinner = materialAutoCompleteTextView2;
        this.$dayCheckboxes = list;
        this.$alarmStationSpinner = materialAutoCompleteTextView3;
        this.$alarmVolumeRampCheckbox = checkBox;
        this.$alarmManualVolumeSlider = slider;
        this.$stations = list2;
        this.$volumeRamp = z;
        this.$alarmPermissionStatus = textView;
    }

    /**
     * The adapter view, the clicked view, position i and id j are all ignored. Whichever item is
     * picked, the whole form is saved from the widgets' current state rather than from the clicked
     * entry.
     */
    @Override
    public final void onItemClick(AdapterView arg0, View arg1, int i, long j) {
        switch ($tmp0_rcvr) {
            case 0:
                int marker = SettingsDetailActivity.initMarker;
                SettingsDetailActivity this$0 = this.$activity;
                // Each captured reference is checked before use, and a null one throws with its
                // field name. saveAlarmSettings is therefore never called with a partial set.
                Intrinsics.checkNotNullParameter(this$0, "this$0");
                SwitchCompat alarmEnabledSwitch = this.$alarmEnabledSwitch;
                Intrinsics.checkNotNullParameter(alarmEnabledSwitch, "$alarmEnabledSwitch");
                MaterialAutoCompleteTextView alarmHourSpinner = this.$alarmHourSpinner;
                Intrinsics.checkNotNullParameter(alarmHourSpinner, "$alarmHourSpinner");
                MaterialAutoCompleteTextView alarmMinuteSpinner = this.$alarmMinuteSpinner;
                Intrinsics.checkNotNullParameter(alarmMinuteSpinner, "$alarmMinuteSpinner");
                List dayCheckboxes = this.$dayCheckboxes;
                Intrinsics.checkNotNullParameter(dayCheckboxes, "$dayCheckboxes");
                MaterialAutoCompleteTextView alarmStationSpinner = this.$alarmStationSpinner;
                Intrinsics.checkNotNullParameter(alarmStationSpinner, "$alarmStationSpinner");
                CheckBox alarmVolumeRampCheckbox = this.$alarmVolumeRampCheckbox;
                Intrinsics.checkNotNullParameter(alarmVolumeRampCheckbox, "$alarmVolumeRampCheckbox");
                Slider alarmManualVolumeSlider = this.$alarmManualVolumeSlider;
                Intrinsics.checkNotNullParameter(alarmManualVolumeSlider, "$alarmManualVolumeSlider");
                List stations = this.$stations;
                Intrinsics.checkNotNullParameter(stations, "$stations");
                TextView alarmPermissionStatus = this.$alarmPermissionStatus;
                Intrinsics.checkNotNullParameter(alarmPermissionStatus, "$alarmPermissionStatus");
                // isChecked() is read at click time, so toggling the switch after construction
                // shows up in the next save. The other widgets are passed as objects rather than
                // as values.
                this$0.saveAlarmSettings(alarmEnabledSwitch.isChecked(), alarmHourSpinner, alarmMinuteSpinner, dayCheckboxes, alarmStationSpinner, alarmVolumeRampCheckbox, alarmManualVolumeSlider, stations, this.$volumeRamp, alarmPermissionStatus);
                return;
            case 1:
                int marker2 = SettingsDetailActivity.initMarker;
                SettingsDetailActivity this$02 = this.$activity;
                Intrinsics.checkNotNullParameter(this$02, "this$0");
                SwitchCompat alarmEnabledSwitch2 = this.$alarmEnabledSwitch;
                Intrinsics.checkNotNullParameter(alarmEnabledSwitch2, "$alarmEnabledSwitch");
                MaterialAutoCompleteTextView alarmHourSpinner2 = this.$alarmHourSpinner;
                Intrinsics.checkNotNullParameter(alarmHourSpinner2, "$alarmHourSpinner");
                MaterialAutoCompleteTextView alarmMinuteSpinner2 = this.$alarmMinuteSpinner;
                Intrinsics.checkNotNullParameter(alarmMinuteSpinner2, "$alarmMinuteSpinner");
                List dayCheckboxes2 = this.$dayCheckboxes;
                Intrinsics.checkNotNullParameter(dayCheckboxes2, "$dayCheckboxes");
                MaterialAutoCompleteTextView alarmStationSpinner2 = this.$alarmStationSpinner;
                Intrinsics.checkNotNullParameter(alarmStationSpinner2, "$alarmStationSpinner");
                CheckBox alarmVolumeRampCheckbox2 = this.$alarmVolumeRampCheckbox;
                Intrinsics.checkNotNullParameter(alarmVolumeRampCheckbox2, "$alarmVolumeRampCheckbox");
                Slider alarmManualVolumeSlider2 = this.$alarmManualVolumeSlider;
                Intrinsics.checkNotNullParameter(alarmManualVolumeSlider2, "$alarmManualVolumeSlider");
                List stations2 = this.$stations;
                Intrinsics.checkNotNullParameter(stations2, "$stations");
                TextView alarmPermissionStatus2 = this.$alarmPermissionStatus;
                Intrinsics.checkNotNullParameter(alarmPermissionStatus2, "$alarmPermissionStatus");
                // Identical to the case 0 call; edit all three branches together or they will
                // drift apart.
                this$02.saveAlarmSettings(alarmEnabledSwitch2.isChecked(), alarmHourSpinner2, alarmMinuteSpinner2, dayCheckboxes2, alarmStationSpinner2, alarmVolumeRampCheckbox2, alarmManualVolumeSlider2, stations2, this.$volumeRamp, alarmPermissionStatus2);
                return;
            // Reached for any $tmp0_rcvr other than 0 or 1, and runs the same checks and save as
            // the other two cases.
            default:
                int marker3 = SettingsDetailActivity.initMarker;
                SettingsDetailActivity this$03 = this.$activity;
                Intrinsics.checkNotNullParameter(this$03, "this$0");
                SwitchCompat alarmEnabledSwitch3 = this.$alarmEnabledSwitch;
                Intrinsics.checkNotNullParameter(alarmEnabledSwitch3, "$alarmEnabledSwitch");
                MaterialAutoCompleteTextView alarmHourSpinner3 = this.$alarmHourSpinner;
                Intrinsics.checkNotNullParameter(alarmHourSpinner3, "$alarmHourSpinner");
                MaterialAutoCompleteTextView alarmMinuteSpinner3 = this.$alarmMinuteSpinner;
                Intrinsics.checkNotNullParameter(alarmMinuteSpinner3, "$alarmMinuteSpinner");
                List dayCheckboxes3 = this.$dayCheckboxes;
                Intrinsics.checkNotNullParameter(dayCheckboxes3, "$dayCheckboxes");
                MaterialAutoCompleteTextView alarmStationSpinner3 = this.$alarmStationSpinner;
                Intrinsics.checkNotNullParameter(alarmStationSpinner3, "$alarmStationSpinner");
                CheckBox alarmVolumeRampCheckbox3 = this.$alarmVolumeRampCheckbox;
                Intrinsics.checkNotNullParameter(alarmVolumeRampCheckbox3, "$alarmVolumeRampCheckbox");
                Slider alarmManualVolumeSlider3 = this.$alarmManualVolumeSlider;
                Intrinsics.checkNotNullParameter(alarmManualVolumeSlider3, "$alarmManualVolumeSlider");
                List stations3 = this.$stations;
                Intrinsics.checkNotNullParameter(stations3, "$stations");
                TextView alarmPermissionStatus3 = this.$alarmPermissionStatus;
                Intrinsics.checkNotNullParameter(alarmPermissionStatus3, "$alarmPermissionStatus");
                this$03.saveAlarmSettings(alarmEnabledSwitch3.isChecked(), alarmHourSpinner3, alarmMinuteSpinner3, dayCheckboxes3, alarmStationSpinner3, alarmVolumeRampCheckbox3, alarmManualVolumeSlider3, stations3, this.$volumeRamp, alarmPermissionStatus3);
                return;
        }
    }
}
