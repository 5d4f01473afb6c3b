/*
 * On each slider change, writes the integer part of the new value into titleView. It then calls
 * the activity's updateSettings with the switch state and the widgets captured at construction.
 * The boolean callback argument and the slider passed in are ignored, and the stored slider is
 * what updateSettings receives.
 */
package app.podcast;

import android.widget.CheckBox;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

import com.google.android.material.slider.Slider;
import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.ralbelix.bbcradioplayer.SettingsDetailActivity;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the new slider value and re-applies the settings when the slider moves.
 */
public final class SettingsSliderListener implements I3.a_2 {

    public final SettingsDetailActivity activity;

    /**
     * Receives the slider value as text, and is not the view handed to updateSettings.
     */
    public final TextView titleView;

    public final SwitchCompat switchView;

    public final MaterialAutoCompleteTextView dropdown1;

    public final MaterialAutoCompleteTextView dropdown2;

    public final List extraList;

    public final MaterialAutoCompleteTextView dropdown3;

    public final CheckBox checkBox;

    public final Slider slider;

    public final List stations;

    public final boolean flag;

    /**
     * Passed as the last argument of updateSettings in place of titleView.
     */
    public final TextView valueView;

    public SettingsSliderListener(TextView textView, SettingsDetailActivity settingsDetailActivity, SwitchCompat switchCompat, MaterialAutoCompleteTextView materialAutoCompleteTextView, MaterialAutoCompleteTextView materialAutoCompleteTextView2, List list, MaterialAutoCompleteTextView materialAutoCompleteTextView3, CheckBox checkBox, Slider slider, List list2, boolean z, TextView textView2) {
        this.titleView = textView;
        this.activity = settingsDetailActivity;
        this.switchView = switchCompat;
        this.dropdown1 = materialAutoCompleteTextView;
        this.dropdown2 = materialAutoCompleteTextView2;
        this.extraList = list;
        this.dropdown3 = materialAutoCompleteTextView3;
        this.checkBox = checkBox;
        this.slider = slider;
        this.stations = list2;
        this.flag = z;
        this.valueView = textView2;
    }

    @Override
    public final void a(com.google.android.material.slider.Slider sliderView, float f, boolean z) {
        TextView titleView = this.titleView;
        SettingsDetailActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        List stations = this.stations;
        Intrinsics.checkNotNullParameter(stations, "$stations");
        // The cast truncates toward zero, so 12.8 shows as 12 and -0.5 as 0. The text is set
        // before the update runs.
        titleView.setText(String.valueOf((int) f));
        // Runs on every change however the value was set, because the boolean argument is never
        // checked.
        activity.updateSettings(this.switchView.isChecked(), this.dropdown1, this.dropdown2, this.extraList, this.dropdown3, this.checkBox, this.slider, stations, this.flag, this.valueView);
    }
}
