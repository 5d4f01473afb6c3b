/*
 * Saved view state with one extra int, state, which starts at zero and is set by callers before
 * the state is saved.
 */
package records;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/**
 * A view's saved state, read from a parcel by app.parcelable.ParcelCreator.
 */
public class ParcelableRecord extends AbsSavedState {
    public int state;

    public ParcelableRecord(Parcel in) {
        // Nested state is read with this class's own class loader.
        super(in, ParcelableRecord.class.getClassLoader());
    }

    /** Writes state last, where app.parcelable.ParcelCreator reads it back. */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
        dest.writeInt(state);
    }
}
