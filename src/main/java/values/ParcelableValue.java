package values;

import android.os.Parcelable;

/**
 * A value carried inside another parcelable.
 */
public interface ParcelableValue extends Parcelable {
}
