/*
 * Immutable int plus an AppTheme from the Wearable library; the static CREATOR, a
 * TypedParcelCreator given 14, produces instances from parcels.
 */
package app.wear.node;

import android.os.Parcelable;
import com.google.android.gms.wearable.AppTheme;

/**
 * A Wearable payload, built by TypedParcelCreator kind 14.
 */
public class SortKeys {
    public static final Parcelable.Creator<SortKeys> CREATOR = new TypedParcelCreator(14);
    public final int value;
    public final AppTheme appTheme;

    public SortKeys(int value, AppTheme appTheme) {
        this.value = value;
        this.appTheme = appTheme;
    }
}
