/*
 * Carries nothing beyond the superclass's saved state, which the constructor reads with this
 * class's class loader.
 */
package states;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/**
 * A view's saved state, read from a parcel by app.parcelable.ParcelCreator.
 */
public class ParcelableBundle extends AbsSavedState {
    public ParcelableBundle(Parcel in) {
        super(in, ParcelableBundle.class.getClassLoader());
    }
}
