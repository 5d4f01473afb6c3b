/*
 * Holds only what AbsSavedState reads, and reads it with the class loader of this class.
 */
package states;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/**
 * A view's saved state, read from a parcel by app.parcelable.ParcelCreator.
 */
public class ParcelableDefault extends AbsSavedState {
    public ParcelableDefault(Parcel in) {
        super(in, ParcelableDefault.class.getClassLoader());
    }
}
