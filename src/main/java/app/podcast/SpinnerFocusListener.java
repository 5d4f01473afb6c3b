/*
 * Opens an auto-complete field's drop-down list as soon as the field gains focus; losing focus
 * does nothing. Kind 0 and every other kind behave the same and differ only in the name passed to
 * the null check.
 */
package app.podcast;

import android.view.View;

import com.google.android.material.textfield.MaterialAutoCompleteTextView;
import com.ralbelix.bbcradioplayer.SettingsDetailActivity;

import kotlin.jvm.internal.Intrinsics;

public final class SpinnerFocusListener implements View.OnFocusChangeListener {
    public final int kind;
    public final MaterialAutoCompleteTextView spinner;

    public SpinnerFocusListener(MaterialAutoCompleteTextView materialAutoCompleteTextView, int kind) {
        this.kind = kind;
        this.spinner = materialAutoCompleteTextView;
    }

    @Override // android.view.View.OnFocusChangeListener
    public final void onFocusChange(View view, boolean hasFocus) {
        MaterialAutoCompleteTextView materialAutoCompleteTextView;
        switch (kind) {
            case 0:
                materialAutoCompleteTextView = spinner;
                int i = SettingsDetailActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(materialAutoCompleteTextView, "$alarmHourSpinner");
                // The list opens on focus rather than waiting for typed text.
                if (hasFocus) {
                    materialAutoCompleteTextView.showDropDown();
                    return;
                }
                return;
            default:
                materialAutoCompleteTextView = spinner;
                int i2 = SettingsDetailActivity.INIT_MARKER;
                Intrinsics.checkNotNullParameter(materialAutoCompleteTextView, "$alarmMinuteSpinner");
                if (hasFocus) {
                    materialAutoCompleteTextView.showDropDown();
                    return;
                }
                return;
        }
    }
}
