/*
 * Restores a view's saved state from a parcel, loading nested objects with this class's class
 * loader.
 */
package items;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/**
 * A view's saved state, read from a parcel by app.parcelable.ParcelCreator.
 */
public class ParcelableTag extends AbsSavedState {
    public ParcelableTag(Parcel in) {
        super(in, ParcelableTag.class.getClassLoader());
    }
}
