/*
 * A saved view state that rebuilds its superclass part from a parcel, using this class's own class
 * loader to read any nested parcelables.
 */
package entries;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/**
 * A view's saved state, read from a parcel by app.parcelable.ParcelCreator.
 */
public class ParcelableEntry extends AbsSavedState {
    public ParcelableEntry(Parcel in) {
        super(in, ParcelableEntry.class.getClassLoader());
    }
}
