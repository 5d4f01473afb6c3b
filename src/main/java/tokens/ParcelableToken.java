/*
 * The constructor reads only the nested super state, passing this class's own loader to resolve
 * it.
 */
package tokens;

import android.os.Parcel;

import androidx.customview.view.AbsSavedState;

/**
 * A view's saved state, read from a parcel by app.parcelable.ParcelCreator.
 */
public class ParcelableToken extends AbsSavedState {
    public ParcelableToken(Parcel in) {
        super(in, ParcelableToken.class.getClassLoader());
    }
}
