/*
 * Until assigned after construction, the fields hold Java defaults: a zero range and step, a null
 * values list and no focus. values is a raw ArrayList, so element types are not checked here.
 */
package widget;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

import java.util.ArrayList;

/**
 * A slider's saved state: its range, values, step and focus; the fields are read by
 * app.parcelable.ParcelCreator after the view state this constructor reads.
 */
public class FloatListParcel extends AbsSavedState {
    public float valueFrom;
    public float valueTo;
    public ArrayList values;
    public float stepSize;
    public boolean hasFocus;

    public FloatListParcel(Parcel in) {
        super(in, FloatListParcel.class.getClassLoader());
    }
}
