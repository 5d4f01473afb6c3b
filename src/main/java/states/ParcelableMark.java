/*
 * Declares no fields; its constructor hands the parcel and this class's loader straight to
 * AbsSavedState.
 */
package states;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/**
 * A view's saved state, read from a parcel by app.parcelable.ParcelCreator.
 */
public class ParcelableMark extends AbsSavedState {
    public ParcelableMark(Parcel in) {
        super(in, ParcelableMark.class.getClassLoader());
    }
}
