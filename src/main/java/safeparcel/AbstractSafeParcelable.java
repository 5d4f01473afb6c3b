/*
 * describeContents is final and always 0, so no subclass reports special contents such as file
 * descriptors.
 */
package safeparcel;

import android.os.Parcelable;

/** A parcelable written as header-framed fields (see ParcelWriter). */
public abstract class AbstractSafeParcelable implements Parcelable {
    @Override
    public final int describeContents() {
        return 0;
    }
}
