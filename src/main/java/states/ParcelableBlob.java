/*
 * Adds no fields: the constructor reads only the superclass's saved state, using this class's own
 * class loader.
 */
package states;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/**
 * A view's saved state, read from a parcel by app.parcelable.ParcelCreator.
 */
public class ParcelableBlob extends AbsSavedState {
    public ParcelableBlob(Parcel in) {
        super(in, ParcelableBlob.class.getClassLoader());
    }
}
