package records;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/**
 * A view's saved state, read from a parcel by app.parcelable.ParcelCreator.
 */
public class ParcelableRecord extends AbsSavedState {
    public int state;

    public ParcelableRecord(Parcel in) {
        super(in, ParcelableRecord.class.getClassLoader());
    }
}
