/*
 * Runnable that applies a boolean result to the main activity's UI, with the type given at
 * construction choosing what to do. Type 0 shows a toast reading success or failure from value.
 * Any other type sets a checkbox found by resource id to value and then calls refreshViews. Each
 * of those two steps sits in its own try, so a failure or missing view in the first does not stop
 * the refresh.
 */
package app.podcast;

import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.Toast;

import com.ralbelix.bbcradioplayer.MainActivity;

public final class ExportResultRunnable implements Runnable {
    private final int type;
    private final MainActivity activity;
    private final boolean value;

    public ExportResultRunnable(MainActivity activity, boolean value, int type) {
        this.type = type;
        this.activity = activity;
        this.value = value;
    }

    @Override
    public final void run() {
        MainActivity activity = this.activity;
        boolean value = this.value;
        switch (type) {
            case 0: {
                Toast.makeText(activity, value ? "Export successful" : "Export failed", 1).show();
                return;
            }
            default: {
                try {
                    CompoundButton button = (CheckBox) activity.findViewById(2131296498);
                    if (button != null) {
                        button.setChecked(value);
                    }
                } catch (Exception e) {
                    // ignored
                }
                try {
                    activity.refreshViews();
                } catch (Exception e) {
                    // ignored
                }
                return;
            }
        }
    }
}
