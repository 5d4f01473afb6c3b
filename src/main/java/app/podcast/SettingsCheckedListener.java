/*
 * Reacts to a checked change by running the controller and then re-applying settings through the
 * activity's updateSettings, passing every widget and list captured at construction. The first
 * argument is read from the switch on each call, and the new checked value given to the callback
 * is unused. updateSettings therefore sees the switch's current state, whichever button fired.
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

import kotlin.jvm.internal.Intrinsics;

public final class SettingsCheckedListener implements CompoundButton.OnCheckedChangeListener {

    public final PodcastTaskLambda controller;

    public final SettingsDetailActivity activity;

    public final SwitchCompat switchView;

    public final MaterialAutoCompleteTextView dropdown1;

    public final MaterialAutoCompleteTextView dropdown2;

    public final List extraList;

    public final MaterialAutoCompleteTextView dropdown3;

    public final CheckBox checkBox;

    public final Slider slider;

    public final List stations;

    public final boolean flag;

    public final TextView textView;

    /**
     * Stores references rather than values, so each call hands updateSettings the same widget
     * objects and lists.
     */
    public SettingsCheckedListener(PodcastTaskLambda controller, SettingsDetailActivity activity, SwitchCompat switchView, MaterialAutoCompleteTextView dropdown1, MaterialAutoCompleteTextView dropdown2, List extraList, MaterialAutoCompleteTextView dropdown3, CheckBox checkBox, Slider slider, List stations, boolean flag, TextView textView) {
        this.controller = controller;
        this.activity = activity;
        this.switchView = switchView;
        this.dropdown1 = dropdown1;
        this.dropdown2 = dropdown2;
        this.extraList = extraList;
        this.dropdown3 = dropdown3;
        this.checkBox = checkBox;
        this.slider = slider;
        this.stations = stations;
        this.flag = flag;
        this.textView = textView;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z) {
        SettingsDetailActivity activity = this.activity;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        List stations = this.stations;
        // These checks throw if the activity or station list is null, before the controller runs.
        Intrinsics.checkNotNullParameter(stations, "$stations");
        // The controller runs first: it enables or disables the slider and its view from the check box.
        this.controller.c();
        // flag and both lists are fixed at construction and passed unchanged on every call.
        activity.updateSettings(this.switchView.isChecked(), this.dropdown1, this.dropdown2, this.extraList, this.dropdown3, this.checkBox, this.slider, stations, this.flag, this.textView);
    }
}
