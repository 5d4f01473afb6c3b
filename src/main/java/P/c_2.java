package P;

import android.os.Bundle;
import android.os.Parcelable;

/** BundleCompat: the "podcast" parcelable of a bundle, read the typed way (API 33+). */
public final class c_2 {
    private c_2() {
    }

    public static Object g(Bundle args) {
        return args.getParcelable("podcast", Parcelable.class);
    }
}
