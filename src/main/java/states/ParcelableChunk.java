/*
 * The constructor reads just the nested super state, resolving it through this class's class
 * loader; no fields follow.
 */
package states;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/**
 * A view's saved state, read from a parcel by app.parcelable.ParcelCreator.
 */
public class ParcelableChunk extends AbsSavedState {
    public ParcelableChunk(Parcel in) {
        super(in, ParcelableChunk.class.getClassLoader());
    }
}
