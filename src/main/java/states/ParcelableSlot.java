/*
 * Only the superclass's saved state is read, with the class loader that loaded this class.
 */
package states;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/**
 * A view's saved state, read from a parcel by app.parcelable.ParcelCreator.
 */
public class ParcelableSlot extends AbsSavedState {
    public ParcelableSlot(Parcel in) {
        super(in, ParcelableSlot.class.getClassLoader());
    }
}
