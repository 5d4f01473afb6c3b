/*
 * Adds nothing to AbsSavedState; the constructor reads the super state with this class's class
 * loader.
 */
package tokens;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/**
 * A view's saved state, read from a parcel by app.parcelable.ParcelCreator.
 */
public class ParcelableSpec extends AbsSavedState {
    public ParcelableSpec(Parcel in) {
        super(in, ParcelableSpec.class.getClassLoader());
    }
}
