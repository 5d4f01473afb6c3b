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
public class ParcelableItem extends AbsSavedState {
    public ParcelableItem(Parcel in) {
        super(in, ParcelableItem.class.getClassLoader());
    }
}
